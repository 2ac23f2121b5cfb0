/*
 * Binds one point record to the item_act_value row, showing its time, its amount with a sign and
 * its remark. ViewHolder looks up the three text views once, and bindItem fills them for each
 * record.
 */
package com.sy277.app.core.view.community.integral.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.game277.btgame.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.community.integral.ActValueListVo;
import com.sy277.app.utils.TimeUtils;

/**
 * A point record under the header 时间 / 活力值 / 备注: time, signed amount, remark.
 */
public class ActValueItemHolder extends AbsItemHolder<ActValueListVo.DataBean, ActValueItemHolder.ViewHolder> {

    public ActValueItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_act_value;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(ViewHolder holder, ActValueListVo.DataBean item) {
        // add_time is in seconds and is turned into milliseconds before formatting; 1700000000
        // becomes 1700000000000.
        holder.timeText.setText(TimeUtils.formatTime(item.getAdd_time() * 1000L, "yyyy-MM-dd HH:mm"));
        // Positive amounts get a plus sign and the others keep their own: 5 shows "+5", -3 shows
        // "-3" and 0 shows "0".
        holder.numText.setText(item.getNum() > 0 ? "+" + item.getNum() : String.valueOf(item.getNum()));
        holder.remarkText.setText(item.getRemark());
    }

    public static class ViewHolder extends AbsHolder {

        private final TextView timeText;
        private final TextView numText;
        private final TextView remarkText;

        public ViewHolder(View itemView) {
            super(itemView);
            timeText = findViewById(R.id.tv_time);
            numText = findViewById(R.id.tv_num);
            remarkText = findViewById(R.id.tv_remark);
        }
    }
}
