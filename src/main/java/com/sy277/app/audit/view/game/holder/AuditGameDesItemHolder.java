/*
 * Shows a game's description as one text row on the welfare tab, using the shared row layout of
 * AbsRowItemHolder.
 */
package com.sy277.app.audit.view.game.holder;

import android.content.Context;

import com.sy277.app.audit.data.model.game.AuditGameDesVo;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsRowItemHolder;

/**
 * A text row of the welfare tab.
 */
public class AuditGameDesItemHolder extends AbsRowItemHolder<AuditGameDesVo> {

    public AuditGameDesItemHolder(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(AbsHolder holder, AuditGameDesVo item) {
        // Only the text argument is given; the other showRow arguments are null.
        showRow(holder, null, item.getDescription(), null);
    }
}
