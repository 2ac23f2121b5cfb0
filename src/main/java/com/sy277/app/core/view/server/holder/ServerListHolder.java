/*
 * Shows a server opening as a row titled with the game name.
 */
package com.sy277.app.core.view.server.holder;

import android.content.Context;

import com.sy277.app.core.data.model.game.ServerListVo;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsRowItemHolder;

/**
 * A server opening: game, server and time.
 */
public class ServerListHolder extends AbsRowItemHolder<ServerListVo.DataBean> {

    public ServerListHolder(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(AbsHolder holder, ServerListVo.DataBean item) {
        // The server name and the start time share the second line, split by two spaces, so "S1"
        // and "10:00" give "S1  10:00".
        showRow(holder, null, item.getGamename(), item.getServername() + "  " + item.getBegintime());
    }
}
