package com.sy277.app.core.view.user.welfare;

import android.os.Bundle;

import com.game277.btgame.R;
import com.sy277.app.base.BaseFragment;

/**
 * 游戏福利: a plain page with its title.
 */
public class GameWelfareFragment extends BaseFragment {

    public static GameWelfareFragment newInstance(int type) {
        GameWelfareFragment fragment = new GameWelfareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plain;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleText("游戏福利");
        showSuccess();
    }
}
