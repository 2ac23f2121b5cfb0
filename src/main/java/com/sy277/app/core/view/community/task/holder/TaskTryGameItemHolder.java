/*
 * Binds one try-play game to the item_task_try_game row and hands taps to the task center page.
 * Glide loads the icon into the row and shows the placeholder until it arrives; the name is set
 * directly.
 */
package com.sy277.app.core.view.community.task.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.game277.btgame.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.tryplay.TryGameItemVo;
import com.sy277.app.core.view.community.task.TaskCenterFragment;

/**
 * A try-play game of the status list: icon and name; a tap hands it to the task center.
 */
public class TaskTryGameItemHolder extends AbsItemHolder<TryGameItemVo.DataBean, TaskTryGameItemHolder.ViewHolder> {

    public TaskTryGameItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_task_try_game;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(ViewHolder holder, TryGameItemVo.DataBean item) {
        Glide.with(mContext).load(item.getGameicon()).placeholder(R.mipmap.ic_placeholder).into(holder.iconImage);
        holder.nameText.setText(item.getGamename());
        // Passes the row's layout position as it is at tap time, not at bind time, so the center
        // gets where the row is now. mFragment must be a TaskCenterFragment, or the cast throws.
        holder.itemView.setOnClickListener(v -> ((TaskCenterFragment) mFragment).onTryGameClick(item, holder.getLayoutPosition()));
    }

    public static class ViewHolder extends AbsHolder {

        private final ImageView iconImage;
        private final TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            iconImage = findViewById(R.id.iv_game_icon);
            nameText = findViewById(R.id.tv_game_name);
        }
    }
}
