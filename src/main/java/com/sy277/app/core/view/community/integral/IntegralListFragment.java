/*
 * Loads one type of 积分 records page by page from the community view model and shows them in a
 * list. initView reads the type and fetches page 1. Refresh resets to page 1 and load-more moves
 * to the next page, and both then call loadData. pageIndex is the state they share: it moves
 * before a request and moves back when that request fails, so the next load-more asks for the same
 * page again.
 */
package com.sy277.app.core.view.community.integral;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game277.btgame.R;
import com.sy277.app.base.BaseListFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.callback.ApiCallback;
import com.sy277.app.core.data.model.community.integral.ActValueListVo;
import com.sy277.app.core.data.model.nodata.EmptyDataVo;
import com.sy277.app.core.util.ToastUtils;
import com.sy277.app.core.view.community.integral.holder.ActValueItemHolder;
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.sy277.app.core.vm.community.CommunityViewModel;

/**
 * 积分 records of one type (1 income, 2 expense), paged like ActValueListFragment.
 */
public class IntegralListFragment extends BaseListFragment<CommunityViewModel> {

    /**
     * Record type sent with every request; read once from the arguments in initView.
     */
    private int type;
    /**
     * Page the next request asks for, counting from 1; on page 1 the shown list is replaced rather
     * than extended.
     */
    private int pageIndex = 1;

    /**
     * Puts the type in the arguments under "type", where initView reads it back, so the page has
     * to be built here.
     */
    public static IntegralListFragment newInstance(int type) {
        IntegralListFragment fragment = new IntegralListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Rows are matched to holders by item class: EmptyDataVo goes to EmptyItemHolder and
        // records go to ActValueItemHolder. The fragment is tagged on the adapter for the holders
        // to reach.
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
        type = getArguments().getInt("type");
        // Fetches page 1 at once, since pageIndex starts at 1.
        loadData();
    }

    @Override
    protected void onReload() {
        super.onReload();
        // A reload is handled as a full refresh from page 1.
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Advances before the request; the failure paths below step back.
        pageIndex++;
        loadData();
    }

    private void loadData() {
        mViewModel.getIntegralList(type, pageIndex, getPageSize(), new ApiCallback<ActValueListVo>() {
            @Override
            public void onAfter() {
                // Ends the loading state and stops both the refresh and load-more indicators once
                // the request is done.
                showSuccess();
                finishRefreshAndLoadMore();
            }

            @Override
            public void onError(String msg) {
                // Steps a failed load-more back so the same page is asked for again; page 1 is
                // never lowered. For example, a failed page 3 leaves pageIndex at 2, and the next
                // load-more asks for page 3 again.
                if (pageIndex > 1) pageIndex--;
            }

            @Override
            public void onSuccess(ActValueListVo data) {
                // A reply the server marks as failed is treated like an error: the page is stepped
                // back and the server's message is shown.
                if (!data.isStateOK()) {
                    if (pageIndex > 1) pageIndex--;
                    ToastUtils.show(_mActivity, data.getMsg());
                    return;
                }
                // Page 1 replaces the shown rows; later pages append to them.
                if (pageIndex == 1) {
                    clearData();
                }
                // A null list means there are no more records. On page 1 the empty placeholder row
                // is shown, and in either case load-more is switched off.
                if (data.getData() != null) {
                    addAllData(data.getData());
                } else {
                    if (pageIndex == 1) {
                        addData(new EmptyDataVo(R.mipmap.img_empty_data_1));
                    }
                    setNoMoreData(true);
                }
            }
        });
    }
}
