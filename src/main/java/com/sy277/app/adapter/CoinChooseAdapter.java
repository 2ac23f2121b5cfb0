/*
 * Shows a list of coin price strings as selectable tiles. AbsChooseAdapter keeps the selected
 * position and rebinds every row when it changes. bindItem then paints the selected tile with
 * white text on a yellow rounded shape, and every other tile with dark text on a white, rounded,
 * outlined shape.
 */
package com.sy277.app.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.R;
import com.sy277.app.adapter.abs.AbsAdapter;
import com.sy277.app.adapter.abs.AbsChooseAdapter;
import com.sy277.app.core.util.DensityUtils;

import java.util.List;

public class CoinChooseAdapter extends AbsChooseAdapter<String> {

    public CoinChooseAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public AbsViewHolder wrapViewHolder(View view) {
        return new CoinViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, String item, int position) {
        CoinViewHolder viewHolder = (CoinViewHolder) holder;
        // "10@100" shows "10". With no "@" the whole string is shown.
        String[] priceArr = item.split("@");
        // The length check matters for an item of just "@": split drops trailing empty strings and
        // returns an empty array, so the tile shows "".
        String ptPrice = priceArr.length > 0 ? priceArr[0] : "";
        viewHolder.priceText.setText(ptPrice);
        // Each bind sets the row's view id to its current adapter position.
        viewHolder.itemView.setId(position);
        if (position == selectedPosition) {
            viewHolder.priceText.setTextColor(ContextCompat.getColor(context, R.color.white));
            viewHolder.container.setBackgroundResource(com.game277.btgame.R.drawable.shape_yellow_radius);
        } else {
            viewHolder.priceText.setTextColor(ContextCompat.getColor(context, com.game277.btgame.R.color.color_1b1b1b));
            // A fresh outlined drawable is built on every unselected bind because the selected
            // branch replaces the container background, and a recycled row would otherwise keep
            // the yellow shape.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(ContextCompat.getColor(context, R.color.white));
            // Sizes are dp scaled by density: at density 3 the corner is 15px and the stroke 3px.
            // The int cast truncates, so at density 1.5 the stroke is 1px.
            drawable.setCornerRadius(5.0F * viewHolder.density);
            drawable.setStroke((int) (1.0f * viewHolder.density), ContextCompat.getColor(context, com.game277.btgame.R.color.color_eeeeee));
            viewHolder.container.setBackground(drawable);
        }
    }

    @Override
    public int getLayoutId() {
        return com.game277.btgame.R.layout.item_coin_choose;
    }

    class CoinViewHolder extends AbsViewHolder {

        private FrameLayout container;
        private TextView priceText;

        private float density;

        public CoinViewHolder(View itemView) {
            super(itemView);
            container = findView(com.game277.btgame.R.id.fl_container);
            priceText = findView(com.game277.btgame.R.id.tv_ptb);
            // Density is read once per holder, and the constructor gives the container the
            // unselected look before any bind.
            density = DensityUtils.getDensity(context);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(ContextCompat.getColor(context, R.color.white));
            drawable.setCornerRadius(5.0F * density);
            drawable.setStroke((int) (1.0f * density), ContextCompat.getColor(context, com.game277.btgame.R.color.color_eeeeee));
            container.setBackground(drawable);
        }
    }
}
