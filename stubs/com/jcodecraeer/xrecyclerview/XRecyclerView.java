/*
 * Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview), which no registry serves: a
 * RecyclerView with header rows, a footer that shows loading / no-more, pull-down refresh (a
 * downward drag that starts at the top) and load-more (when the footer comes into view).
 * Member names are the library's own.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    private static final int TYPE_HEADER_BASE = 100000;
    private static final int TYPE_FOOTER = 200000;

    private final List<View> headers = new ArrayList<>();
    private final TextView footer;
    private LoadingListener loadingListener;
    private WrapAdapter wrapAdapter;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private float downY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 30, 0, 30);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        updateFooter();
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** No more pages: load-more stops and the footer says so, until set back to false. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        updateFooter();
    }

    /**
     * Only clears the flag, since there is no refresh header to collapse as the library's
     * refreshComplete does.
     */
    public void refreshComplete() {
        refreshing = false;
    }

    /** The end of a load-more. */
    public void loadMoreComplete() {
        loadingMore = false;
        updateFooter();
    }

    private void updateFooter() {
        footer.setVisibility(loadingMoreEnabled ? View.VISIBLE : View.GONE);
        footer.setText(noMore ? "没有更多了" : loadingMore ? "正在加载..." : "");
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = canScrollVertically(-1) ? -1 : e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            float pulled = downY < 0 ? 0 : e.getY() - downY;
            downY = -1;
            // Refresh fires once, on release, after a drag of more than 80dp that began with the
            // list at its top; the library instead shows a refresh header that follows the finger,
            // which this stub lacks.
            if (pullRefreshEnabled && !refreshing && pulled > 80 * getResources().getDisplayMetrics().density) {
                refreshing = true;
                if (loadingListener != null) {
                    loadingListener.onRefresh();
                }
            }
        }
        return super.dispatchTouchEvent(e);
    }

    private void onFooterShown() {
        // Load-more starts when the footer row is bound, not, as in the library, when scrolling
        // comes to rest with the last row in view.
        if (loadingListener != null && loadingMoreEnabled && !noMore && !loadingMore && !refreshing
                && wrapAdapter.inner.getItemCount() > 0) {
            loadingMore = true;
            updateFooter();
            post(() -> loadingListener.onLoadMore());
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return TYPE_HEADER_BASE + position;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position - headers.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return new ViewHolder(footer) {
                };
            }
            if (viewType >= TYPE_HEADER_BASE) {
                return new ViewHolder(headers.get(viewType - TYPE_HEADER_BASE)) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == TYPE_FOOTER) {
                onFooterShown();
            } else if (type < TYPE_HEADER_BASE) {
                inner.onBindViewHolder(holder, position - headers.size());
            }
        }
    }
}
