/*
 * Supplies a list row built from the item_game_anit_addiction layout. bindItem reads nothing from
 * the AntiAddictionVo, so the row always shows the layout as inflated.
 */
package com.sy277.app.core.view.main.holder;

import android.content.Context;
import android.view.View;

import com.game277.btgame.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsSimpleItemHolder;
import com.sy277.app.core.data.model.mainpage.AntiAddictionVo;

public class GameAntiAddictionItemHolder extends AbsSimpleItemHolder<AntiAddictionVo, GameAntiAddictionItemHolder.ViewHolder> {
    public GameAntiAddictionItemHolder(Context context) {
        super(context);
    }

    @Override
    public GameAntiAddictionItemHolder.ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    /**
     * No view is changed here, so every bound row looks the same whatever the item holds.
     */
    @Override
    protected void bindItem(GameAntiAddictionItemHolder.ViewHolder holder, AntiAddictionVo item) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_game_anit_addiction;
    }

    /**
     * The holder looks up no views.
     */
    public class ViewHolder extends AbsHolder {
        public ViewHolder(View itemView) {
            super(itemView);

        }
    }
}
