/*
 * Shows the user's own try-play games as a paged list backed by TryGameViewModel. initView,
 * onRefresh and onReload all call resetAndLoad, which sets page to 1, while onLoadMore increments
 * page; both then call loadData. The callback reads the shared page field to clear the list on
 * page 1, stamps each item with an absolute end time, and appends it. A null data list is treated
 * as the end, with an empty placeholder row on page 1. Tapping a game row opens its detail page by
 * tid.
 */
package com.sy277.app.core.view.tryplay;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game277.btgame.R;
import com.sy277.app.base.BaseListFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.callback.ApiCallback;
import com.sy277.app.core.util.ToastUtils;
import com.sy277.app.core.data.model.nodata.EmptyDataVo;
import com.sy277.app.core.data.model.tryplay.TryGameItemVo;
import com.sy277.app.core.data.model.tryplay.TryGameListVo;
import com.sy277.app.core.view.tryplay.holder.TryAllGameItemHolder;
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.sy277.app.core.vm.tryplay.TryGameViewModel;

/**
 * 我的试玩游戏
 */
public class MyTryGameListFragment extends BaseListFragment<TryGameViewModel> {
    /**
     * One-based page number, read by the callback when the response arrives, so it must not change
     * between the request and its reply.
     */
    private int page = 1;
    private int pageSize = 12;

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The adapter maps EmptyDataVo to the empty row and DataBean to the game row, and tags
        // itself with this fragment so holders can reach it.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(TryGameItemVo.DataBean.class, new TryAllGameItemHolder(_mActivity))
                .build().setTag(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleText("我的试玩");
        resetAndLoad();
        setOnItemClickListener((view, position, data) -> onItemClick(view, position, data));
    }

    private void onItemClick(View view, int position, Object data) {
        // Login is checked first, and the type test lets the empty placeholder row be tapped
        // without navigating anywhere.
        if (!checkLogin() || data == null) return;
        if (data instanceof TryGameItemVo.DataBean) {
            TryGameItemVo.DataBean vo = (TryGameItemVo.DataBean) data;
            start(TryGameDetailFragment.newInstance(vo.getTid()));
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        resetAndLoad();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page advances before the request, so page 2 is requested after the first load-more.
        page++;
        loadData();
    }

    @Override
    protected void onReload() {
        super.onReload();
        resetAndLoad();
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public Object getEmptyView() {
        // Returning null leaves the empty state to the EmptyDataVo row added by the callback.
        return null;
    }

    private void resetAndLoad() {
        page = 1;
        loadData();
    }

    private void loadData() {
        // The load is skipped silently while there is no view model.
        if (mViewModel == null) {
            return;
        }
        mViewModel.getMyTryGameList(page, pageSize, new ApiCallback<TryGameListVo>() {
            @Override
            public void onAfter() {
                super.onAfter();
                // Placed in onAfter rather than onSuccess, so the indicators stop even when
                // onSuccess returns early on null data or a failed state.
                showSuccess();
                finishRefreshAndLoadMore();
            }

            @Override
            public void onSuccess(TryGameListVo data) {
                if (data == null)
                    return;

                if (data.isStateOK()) {
                    if (data.getData() != null) {
                        // Page 1 replaces the old rows; later pages append to them.
                        if (page == 1) {
                            clearData();
                        }
                        long now_time = System.currentTimeMillis();
                        long endTime;
                        // Convert the countdown in seconds into an absolute end time
                        for (TryGameItemVo.DataBean vo : data.getData()) {
                            // One now_time is taken for the whole batch, so for example count_down
                            // 90 gives an end 90000 ms after that shared moment.
                            endTime = now_time + vo.getCount_down() * 1000L;
                            vo.setEndTime(endTime);
                        }
                        addAllData(data.getData());
                    } else {
                        // A null data list only adds the placeholder on page 1; on a later page
                        // the rows already shown stay.
                        if (page == 1) {
                            clearData();
                            addData(new EmptyDataVo(R.mipmap.img_empty_data_1));
                        }
                        // No-more-data is set only in this branch, so a non-empty page never stops
                        // load-more here.
                        setNoMoreData(true);
                        notifyData();
                    }
                } else {
                    // On a failed state the server message is toasted and the list is left
                    // unchanged.
                    ToastUtils.show(_mActivity, data.getMsg());
                }
            }
        });
    }
}
