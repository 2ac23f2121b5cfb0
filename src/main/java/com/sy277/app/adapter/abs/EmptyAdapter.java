/*
 * Shows EmptyDataVo items with the empty_data_view layout. Each row hides its description text and
 * shows the icon whose resource id the item supplies.
 */
package com.sy277.app.adapter.abs;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game277.btgame.R;
import com.sy277.app.core.data.model.nodata.EmptyDataVo;

import java.util.List;

public class EmptyAdapter extends AbsAdapter<EmptyDataVo> {

    /**
     * Takes a raw List, so the element type isn't checked here. A non-EmptyDataVo element fails
     * only when its row is bound.
     */
    public EmptyAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, EmptyDataVo item, int position) {
        EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
        viewHolder.descView.setVisibility(View.GONE);
        // Any exception from reading or setting the icon is printed and swallowed, so the row
        // keeps whatever image it already had.
        try {
            viewHolder.iconView.setImageResource(item.getEmptyResourceId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public AbsViewHolder wrapViewHolder(View view) {
        return new EmptyViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_data_view;
    }

    class EmptyViewHolder extends AbsViewHolder {

        private ImageView iconView;
        private TextView descView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            iconView = findView(R.id.iv_error_icon);
            descView = findView(R.id.tv_error_desc);
        }
    }
}
