/*
 * Shows one rebate text as a text row on the welfare tab, using the shared row layout of
 * AbsRowItemHolder.
 */
package com.sy277.app.audit.view.game.holder;

import android.content.Context;

import com.sy277.app.audit.data.model.game.AuditGameRebateVo;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsRowItemHolder;

/**
 * A text row of the welfare tab.
 */
public class AuditGameRebateItemHolder extends AbsRowItemHolder<AuditGameRebateVo> {

    public AuditGameRebateItemHolder(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(AbsHolder holder, AuditGameRebateVo item) {
        // Only the text argument is given; the other showRow arguments are null.
        showRow(holder, null, item.getContent(), null);
    }
}
