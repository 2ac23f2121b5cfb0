/*
 * Shows a game video as a row with its cover picture and its title, and no second line.
 */
package com.sy277.app.core.view.main.holder;

import android.content.Context;

import com.sy277.app.core.data.model.video.GameVideoInfoVo;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsRowItemHolder;

/**
 * A game video: cover and title.
 */
public class GameVideoJZItemHolder extends AbsRowItemHolder<GameVideoInfoVo> {

    public GameVideoJZItemHolder(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(AbsHolder holder, GameVideoInfoVo item) {
        showRow(holder, item.getPic(), item.getTitle(), null);
    }
}
