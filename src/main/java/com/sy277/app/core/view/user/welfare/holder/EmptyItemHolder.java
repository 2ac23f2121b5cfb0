/*
 * Shows the placeholder row of an empty list from the empty_data_view layout, using the image the
 * empty item carries. It uses a plain AbsHolder, so the views are looked up on each bind.
 */
package com.sy277.app.core.view.user.welfare.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.game277.btgame.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.nodata.EmptyDataVo;

/**
 * The placeholder row of an empty list: its image.
 */
public class EmptyItemHolder extends AbsItemHolder<EmptyDataVo, AbsHolder> {

    public EmptyItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.empty_data_view;
    }

    @Override
    public AbsHolder createViewHolder(View view) {
        return new AbsHolder(view);
    }

    @Override
    protected void bindItem(AbsHolder holder, EmptyDataVo item) {
        ((ImageView) holder.findViewById(R.id.iv_error_icon)).setImageResource(item.getEmptyResourceId());
        // The description line is always hidden, so the row shows only the image.
        holder.findViewById(R.id.tv_error_desc).setVisibility(View.GONE);
    }
}
