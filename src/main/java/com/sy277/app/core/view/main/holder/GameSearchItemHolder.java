/*
 * Shows the search entry as a row whose only text is its hint, with no image and no second line.
 */
package com.sy277.app.core.view.main.holder;

import android.content.Context;

import com.sy277.app.core.data.model.game.GameSearchVo;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsRowItemHolder;

/**
 * The search row: its hint.
 */
public class GameSearchItemHolder extends AbsRowItemHolder<GameSearchVo> {

    public GameSearchItemHolder(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(AbsHolder holder, GameSearchVo item) {
        showRow(holder, null, item.getHint(), null);
    }
}
