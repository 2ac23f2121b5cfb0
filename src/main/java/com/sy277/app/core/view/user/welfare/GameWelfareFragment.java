/*
 * Shows the 游戏福利 page, which holds nothing but its title, for a welfare type.
 */
package com.sy277.app.core.view.user.welfare;

import android.os.Bundle;

import com.sy277.app.base.BasePlainFragment;

/**
 * 游戏福利: a plain page with its title.
 */
public class GameWelfareFragment extends BasePlainFragment {

    public static GameWelfareFragment newInstance(int type) {
        GameWelfareFragment fragment = new GameWelfareFragment();
        Bundle bundle = new Bundle();
        // The type is kept under "type"; this class never reads it.
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getPageTitle() {
        return "游戏福利";
    }
}
