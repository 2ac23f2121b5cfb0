/*
 * Binds one task to the item_task row and sends taps back to the task center page. bindItem fills
 * the icon, title, description and status text from the task. It also sets a click listener that
 * casts the holder's mFragment to TaskCenterFragment and calls handleTask with the task.
 */
package com.sy277.app.core.view.community.task.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.game277.btgame.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.community.task.TaskInfoVo;
import com.sy277.app.core.view.community.task.TaskCenterFragment;

/**
 * A task of the status list: icon, title, description and whether it is done; a tap hands it to
 * the task center.
 */
public class TaskItemHolder extends AbsItemHolder<TaskInfoVo, TaskItemHolder.ViewHolder> {

    public TaskItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_task;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(ViewHolder holder, TaskInfoVo item) {
        holder.iconImage.setImageResource(item.getIconRes());
        holder.titleText.setText(item.getTaskTitle());
        holder.descText.setText(item.getTaskDescription());
        // Only status 1 reads 已完成; every other value, unknown ones included, reads 去完成.
        holder.statusText.setText(item.getTaskStatus() == 1 ? "已完成" : "去完成");
        // The holder must sit in a list owned by a TaskCenterFragment, or this cast throws on tap.
        // The listener is set again on every bind, so a reused row acts on the task it currently
        // shows.
        holder.itemView.setOnClickListener(v -> ((TaskCenterFragment) mFragment).handleTask(item));
    }

    public static class ViewHolder extends AbsHolder {

        private final ImageView iconImage;
        private final TextView titleText;
        private final TextView descText;
        private final TextView statusText;

        public ViewHolder(View itemView) {
            super(itemView);
            iconImage = findViewById(R.id.iv_task_icon);
            titleText = findViewById(R.id.tv_task_title);
            descText = findViewById(R.id.tv_task_desc);
            statusText = findViewById(R.id.tv_task_status);
        }
    }
}
