/*
 * Shows a tab of games as a row with the tab title over the names of its games.
 */
package com.sy277.app.core.view.main.holder;

import android.content.Context;

import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.mainpage.tabgame.TabGameInfoVo;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsRowItemHolder;

/**
 * A tab of games: its title and games.
 */
public class TabGameItemHolder extends AbsRowItemHolder<TabGameInfoVo> {

    public TabGameItemHolder(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(AbsHolder holder, TabGameInfoVo item) {
        StringBuilder games = new StringBuilder();
        for (GameInfoVo game : item.getData()) {
            // The separator goes before every name but the first, so games A, B and C give
            // "A、B、C".
            games.append(games.length() == 0 ? "" : "、").append(game.getGamename());
        }
        showRow(holder, null, item.getTitle(), games.toString());
    }
}
