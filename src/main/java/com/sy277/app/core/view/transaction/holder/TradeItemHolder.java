/*
 * Binds one trade to the item_trade row. ViewHolder finds the five views once. bindItem loads the
 * picture with Glide, showing the placeholder until it arrives, sets the title, game and price,
 * and then shows or hides the sold mark.
 */
package com.sy277.app.core.view.transaction.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.game277.btgame.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.transaction.TradeGoodInfoVo;

/**
 * A trade: picture, title, game, price, and the sold mark when is_selled is 2.
 */
public class TradeItemHolder extends AbsItemHolder<TradeGoodInfoVo, TradeItemHolder.ViewHolder> {

    public TradeItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_trade;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(ViewHolder holder, TradeGoodInfoVo item) {
        Glide.with(mContext).load(item.getGoods_pic()).placeholder(R.mipmap.ic_placeholder).into(holder.picImage);
        holder.titleText.setText(item.getGoods_title());
        holder.gameText.setText(item.getGamename());
        // The price is shown as its own text after a ￥ sign, with no formatting of its own, so
        // 12.5 shows "￥12.5".
        holder.priceText.setText("￥" + item.getGoods_price());
        // Only 2 shows the sold mark; any other value hides it, and GONE also gives up its space.
        // Both cases are set on every bind, so a reused row never keeps the mark from its previous
        // item.
        holder.soldText.setVisibility(item.getIs_selled() == 2 ? View.VISIBLE : View.GONE);
    }

    public static class ViewHolder extends AbsHolder {

        private final ImageView picImage;
        private final TextView titleText;
        private final TextView gameText;
        private final TextView priceText;
        private final TextView soldText;

        public ViewHolder(View itemView) {
            super(itemView);
            picImage = findViewById(R.id.iv_goods_pic);
            titleText = findViewById(R.id.tv_goods_title);
            gameText = findViewById(R.id.tv_game_name);
            priceText = findViewById(R.id.tv_goods_price);
            soldText = findViewById(R.id.tv_sold);
        }
    }
}
