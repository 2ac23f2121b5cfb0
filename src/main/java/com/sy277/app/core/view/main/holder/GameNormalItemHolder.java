/*
 * Shows a game as a row with its icon, name and genre, and opens the game's detail on tap.
 */
package com.sy277.app.core.view.main.holder;

import android.content.Context;

import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsRowItemHolder;

/**
 * A game: icon, name and genre; a tap opens its detail.
 */
public class GameNormalItemHolder extends AbsRowItemHolder<GameInfoVo> {

    public GameNormalItemHolder(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(AbsHolder holder, GameInfoVo item) {
        showRow(holder, item.getGameicon(), item.getGamename(), item.getGenre_str());
        holder.itemView.setOnClickListener(v -> {
            // With no fragment set, the tap does nothing; otherwise the fragment opens the detail
            // from the game id and the game type.
            if (mFragment != null) {
                mFragment.goGameDetail(item.getGameid(), item.getGame_type());
            }
        });
    }
}
