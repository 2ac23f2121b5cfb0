/*
 * Describes how one item class of a BaseRecyclerAdapter is drawn. The adapter asks it for a
 * layout, hands it each new row view through onCreateViewHolder and each item through
 * onBindViewHolder. Binding casts the holder and item and forwards them to bindItem. Subclasses
 * supply getLayoutResId, createViewHolder and bindItem.
 */
package com.sy277.app.base.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.game277.btgame.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.core.data.model.jump.AppJumpInfoBean;

/**
 * Binds one item class of a BaseRecyclerAdapter: its row layout, its view holder and how an item
 * is shown. The page that hosts the list is handed in through the adapter tag R.id.tag_fragment.
 */
public abstract class AbsItemHolder<T, VH extends AbsHolder> {

    protected Context mContext;
    /**
     * Null until setTag receives the tag_fragment key; until then the appJump methods do nothing.
     */
    protected BaseFragment mFragment;

    public AbsItemHolder(Context context) {
        this.mContext = context;
    }

    public void setTag(int key, Object value) {
        if (key == R.id.tag_fragment) {
            // Other keys are ignored; a value under this key that is not a BaseFragment throws a
            // ClassCastException.
            mFragment = (BaseFragment) value;
        }
    }

    public abstract int getLayoutResId();

    /** Called by the adapter for each new row view. */
    public AbsHolder onCreateViewHolder(View view) {
        // initView sees the bare view before the holder wraps it.
        initView(view);
        return createViewHolder(view);
    }

    /** A new row view, before its view holder is made. */
    protected void initView(View itemView) {
    }

    public abstract VH createViewHolder(View view);

    /** Opens where a jump leads, through the host page. */
    protected void appJump(AppJumpInfoBean jumpInfo) {
        if (mFragment != null) {
            mFragment.appJump(jumpInfo);
        }
    }

    protected void appJump(String pageType, String param) {
        if (mFragment != null) {
            mFragment.appJump(pageType, param);
        }
    }

    protected void bindItem(VH holder, T item) {
    }

    /** Called by the adapter for each row. */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindViewHolder(holder, item);
    }

    @SuppressWarnings("unchecked")
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Unchecked casts: the adapter sends this binder only items of the class it was bound to.
        bindItem((VH) holder, (T) item);
    }
}
