/*
 * Binds one comment into the item_audit_comment layout, putting nickname, date and content each
 * into its own text view through a plain AbsHolder.
 */
package com.sy277.app.audit.view.game.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.game277.btgame.R;
import com.sy277.app.audit.data.model.comment.AuditCommentVo;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.utils.TimeUtils;

/**
 * A comment: who, when, and what.
 */
public class AuditCommentItemHolder extends AbsItemHolder<AuditCommentVo, AbsHolder> {

    public AuditCommentItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_audit_comment;
    }

    @Override
    public AbsHolder createViewHolder(View view) {
        return new AbsHolder(view);
    }

    /**
     * add_time counts seconds and is multiplied by 1000 into milliseconds; the long literal keeps
     * the product in long range. For example, 86400 becomes 86400000 ms, one day after the epoch,
     * and the yyyy-MM-dd pattern shows only the day.
     */
    @Override
    protected void bindItem(AbsHolder holder, AuditCommentVo item) {
        ((TextView) holder.findViewById(R.id.tv_user_nickname)).setText(item.getUser_nickname());
        ((TextView) holder.findViewById(R.id.tv_time)).setText(TimeUtils.formatTime(item.getAdd_time() * 1000L, "yyyy-MM-dd"));
        ((TextView) holder.findViewById(R.id.tv_content)).setText(item.getContent());
    }
}
