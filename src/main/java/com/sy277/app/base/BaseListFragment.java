/*
 * Base list page that fills the shell with one XRecyclerView. initView sets the list's layout
 * manager, adapter and load-more switch, then routes pull-to-refresh and load-more to onRefresh
 * and onLoadMore. Subclasses override those two to fetch pages of getPageSize() items. The data
 * helpers change the adapter and redraw the whole list, and showSuccess also stops both spinners,
 * so subclasses call it after each page arrives.
 */
package com.sy277.app.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.game277.btgame.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sy277.app.adapter.OnItemClickListener;

import java.util.List;

/**
 * A page that is one list, from createAdapter(), with pull-down refresh and load-more.
 */
public abstract class BaseListFragment<VM> extends BaseFragment<VM> {

    protected XRecyclerView mRecyclerView;
    protected BaseRecyclerAdapter mAdapter;

    protected abstract BaseRecyclerAdapter createAdapter();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public int getContentLayoutId() {
        // Loading and error cover only this part, so showSuccess reveals this content view.
        return R.id.ll_content_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(createLayoutManager());
        mAdapter = createAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Read once here, so changing isLoadMoreEnabled later has no effect on this list.
        mRecyclerView.setLoadingMoreEnabled(isLoadMoreEnabled());
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                BaseListFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore() {
                BaseListFragment.this.onLoadMore();
            }
        });
    }

    /** A pull-down refresh: paging may go on again. */
    protected void onRefresh() {
        // Clears the no-more flag, so a list that reached its end can page again; subclasses fetch
        // the first page and call through.
        setNoMoreData(false);
    }

    public void onLoadMore() {
    }

    public int getPageSize() {
        // Default of 12 items per page for subclasses' requests.
        return 12;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    public void addHeaderView(View view) {
        mRecyclerView.addHeaderView(view);
    }

    /** The list is shown: a refresh or load-more under way has ended. */
    @Override
    public void showSuccess() {
        super.showSuccess();
        // Stops both spinners whichever gesture started the load.
        finishRefreshAndLoadMore();
    }

    public void finishRefreshAndLoadMore() {
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    public void setNoMoreData(boolean noMore) {
        mRecyclerView.setNoMore(noMore);
    }

    public void showNoMoreData() {
        setNoMoreData(true);
    }

    public void clearData() {
        // Each data helper notifies the adapter itself, so callers need not redraw again.
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
    }

    public void addAllData(List<?> list) {
        mAdapter.addAllData(list);
        mAdapter.notifyDataSetChanged();
    }

    public void addData(Object item) {
        mAdapter.addData(item);
        mAdapter.notifyDataSetChanged();
    }

    public void setRefreshEnabled(boolean enabled) {
        mRecyclerView.setPullRefreshEnabled(enabled);
    }

    /** Redraws the list. */
    public void notifyData() {
        mAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mAdapter.setOnItemClickListener(listener);
    }
}
