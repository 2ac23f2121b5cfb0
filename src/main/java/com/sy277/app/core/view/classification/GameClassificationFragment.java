package com.sy277.app.core.view.classification;

import android.os.Bundle;

import com.sy277.app.base.BasePlainFragment;

/**
 * 游戏分类: a plain page with its title and the game type and genre it was opened for.
 */
public class GameClassificationFragment extends BasePlainFragment {

    public static GameClassificationFragment newInstance(String gameType, int genreId) {
        return newInstance(gameType, String.valueOf(genreId));
    }

    public static GameClassificationFragment newInstance(String gameType, String genreId) {
        GameClassificationFragment fragment = new GameClassificationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("game_type", gameType);
        bundle.putString("genre_id", genreId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getPageTitle() {
        return "游戏分类";
    }
}
