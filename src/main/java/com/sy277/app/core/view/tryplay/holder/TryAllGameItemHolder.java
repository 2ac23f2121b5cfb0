/*
 * Binds one try-play game to the item_try_all_game row: the icon loaded with Glide, the name, and
 * a countdown to the game's end time. The countdown is worked out at bind time, so it changes only
 * when the row is bound again.
 */
package com.sy277.app.core.view.tryplay.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.game277.btgame.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.tryplay.TryGameItemVo;

/**
 * A try-play game: icon, name and the time left until its end time.
 */
public class TryAllGameItemHolder extends AbsItemHolder<TryGameItemVo.DataBean, TryAllGameItemHolder.ViewHolder> {

    public TryAllGameItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_try_all_game;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(ViewHolder holder, TryGameItemVo.DataBean item) {
        Glide.with(mContext).load(item.getGameicon()).placeholder(R.mipmap.ic_placeholder).into(holder.iconImage);
        holder.nameText.setText(item.getGamename());
        // Time left in whole seconds, clamped at zero; the end time is compared with the clock in
        // milliseconds.
        long left = Math.max(0, item.getEndTime() - System.currentTimeMillis()) / 1000;
        // Zero reads 已结束; any other value shows days, then hours, minutes and seconds in two
        // digits, so 90061 seconds gives 剩余1天01:01:01.
        holder.timeText.setText(left == 0 ? "已结束" : String.format("剩余%d天%02d:%02d:%02d", left / 86400, left / 3600 % 24, left / 60 % 60, left % 60));
    }

    public static class ViewHolder extends AbsHolder {

        private final ImageView iconImage;
        private final TextView nameText;
        private final TextView timeText;

        public ViewHolder(View itemView) {
            super(itemView);
            iconImage = findViewById(R.id.iv_game_icon);
            nameText = findViewById(R.id.tv_game_name);
            timeText = findViewById(R.id.tv_time_left);
        }
    }
}
