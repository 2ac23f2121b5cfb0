/*
 * Shows the try-play games as a single row titled 限时试玩, with the game names joined below the
 * title.
 */
package com.sy277.app.core.view.main.holder;

import android.content.Context;

import com.sy277.app.core.data.model.tryplay.TryGameItemVo;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsRowItemHolder;

/**
 * The try-play games: their names.
 */
public class TryGameItemHolder extends AbsRowItemHolder<TryGameItemVo> {

    public TryGameItemHolder(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(AbsHolder holder, TryGameItemVo item) {
        StringBuilder games = new StringBuilder();
        for (TryGameItemVo.DataBean game : item.getData()) {
            // Names are joined with 、 and nothing comes before the first, so two games A and B
            // give "A、B".
            games.append(games.length() == 0 ? "" : "、").append(game.getGamename());
        }
        showRow(holder, null, "限时试玩", games.toString());
    }
}
