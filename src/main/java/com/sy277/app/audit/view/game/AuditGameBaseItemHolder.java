/*
 * Base for audit feed rows. It keeps the context and routes a tap on a game to the host page's
 * detail navigation.
 */
package com.sy277.app.audit.view.game;

import android.content.Context;

import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;

/**
 * A row of the audit feed: binds any item through bindViewHolder, and opens a game's detail
 * through the host page.
 */
public abstract class AuditGameBaseItemHolder extends AbsItemHolder<Object, AbsHolder> {

    protected Context context;

    public AuditGameBaseItemHolder(Context context) {
        super(context);
        this.context = context;
    }

    protected void goGameDetail(int gameid, int gameType) {
        // With no host page set, the tap does nothing.
        if (mFragment != null) {
            mFragment.goGameDetail(gameid, gameType);
        }
    }
}
