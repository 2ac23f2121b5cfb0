/*
 * Shows a paged list of vitality-value records, with a header row labelling three columns. Each
 * request goes through the view model's getActValueList with the current pageIndex. Refresh,
 * reload and first display reset to page 1; load-more moves one page forward. The callback
 * replaces the list on page 1 and appends on later pages, and its onAfter stops the refresh and
 * load-more indicators.
 */
package com.sy277.app.core.view.community.integral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game277.btgame.R;
import com.sy277.app.base.BaseListFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.callback.ApiCallback;
import com.sy277.app.core.util.ToastUtils;
import com.sy277.app.core.data.model.community.integral.ActValueListVo;
import com.sy277.app.core.data.model.nodata.EmptyDataVo;
import com.sy277.app.core.view.community.integral.holder.ActValueItemHolder;
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.sy277.app.core.vm.community.CommunityViewModel;

/**
 * 活力值 明细
 */
public class ActValueListFragment extends BaseListFragment<CommunityViewModel> {
    /**
     * One-based page number, read by the callback to choose between replacing and appending rows.
     */
    private int pageIndex = 1;
    /**
     * Sent with each request and reported through getPageSize.
     */
    private int pageSize = 12;

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Maps EmptyDataVo to the empty-state holder and each DataBean row to its item holder, and
        // tags the adapter with this fragment.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(ActValueListVo.DataBean.class, new ActValueItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        setTitleText("活力值明细");
        initHeader();
        // The first page is requested as soon as the view is set up.
        resetAndLoad();
    }

    private void initHeader() {
        View headerView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_currency_header_view, null);
        TextView tvTab1 = headerView.findViewById(R.id.tv_tab_1);
        TextView tvTab2 = headerView.findViewById(R.id.tv_tab_2);
        TextView tvTab3 = headerView.findViewById(R.id.tv_tab_3);
        tvTab1.setText("时间");
        tvTab2.setText("活力值");
        tvTab3.setText("备注");
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addHeaderView(headerView);
    }

    @Override
    protected void onReload() {
        super.onReload();
        // Starts again from page 1 so that the response clears the old rows.
        resetAndLoad();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Same reset as reload: the refreshed first page replaces the list instead of adding to
        // it.
        resetAndLoad();
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request and taken back if the request fails, and
        // the new page is appended without clearing.
        super.onLoadMore();
        //加载下一页
        pageIndex++;
        loadData();
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    private void resetAndLoad() {
        pageIndex = 1;
        loadData();
    }

    private void loadData() {
        // With no view model, no request is made and the page number stays as it is.
        if (mViewModel != null) {
            mViewModel.getActValueList(pageIndex, pageSize, new ApiCallback<ActValueListVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    // Runs for successful and failed requests alike, so the spinners stop either
                    // way.
                    ActValueListFragment.this.showSuccess();
                    ActValueListFragment.this.finishRefreshAndLoadMore();
                }

                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    // Steps back so that the next load-more asks for the same page again, e.g.
                    // page 3 fails, pageIndex returns to 2, and the next load-more requests 3.
                    // Page 1 is never lowered.
                    if (pageIndex > 1) pageIndex--;
                }

                @Override
                public void onSuccess(ActValueListVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (data.getData() != null) {
                                // On page 1 the new rows replace the old ones; on later pages they
                                // are added after them.
                                if (pageIndex == 1) {
                                    ActValueListFragment.this.clearData();//清空已有的数据
                                }
                                ActValueListFragment.this.addAllData(data.getData());
                            } else {
                                // A null row list ends paging; on page 1 it replaces the list with
                                // a placeholder, while later pages keep the rows already shown.
                                if (pageIndex == 1) {
                                    ActValueListFragment.this.clearData();//清空已有的数据
                                    ActValueListFragment.this.addData(new EmptyDataVo(R.mipmap.img_empty_data_1));
                                }
                                ActValueListFragment.this.setNoMoreData(true);//标记为没有更多数据
                                ActValueListFragment.this.showNoMoreData();//显示底部没有更多数据了
                            }
                        } else {
                            // On a failed status the list is left unchanged, the page number is
                            // taken back and the message is shown.
                            if (pageIndex > 1) pageIndex--;
                            ToastUtils.show(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Turns on load-more, which calls onLoadMore.
        return true;
    }
}
