/*
 * Shows a fixed "no more data" row at the end of a paged list. The layout supplies all of its
 * content, so the holder keeps no view references.
 */
package com.sy277.app.core.view.main.holder;

import android.content.Context;
import android.view.View;

import com.game277.btgame.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsSimpleItemHolder;
import com.sy277.app.core.data.model.nodata.NoMoreDataVo;

/**
 * 数据不足分页字段holder
 */
public class GameNoMoreItemHolder extends AbsSimpleItemHolder<NoMoreDataVo, GameNoMoreItemHolder.ViewHolder> {

    public GameNoMoreItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_no_more_data;
    }

    public ViewHolder createViewHolder(View root) {
        return new ViewHolder(root);
    }

    /**
     * Left empty because nothing in the row depends on the bound item; whatever the item holds,
     * the row looks the same.
     */
    protected void bindItem(ViewHolder viewHolder, NoMoreDataVo vo) {

    }

    public class ViewHolder extends AbsHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
