package com.sy277.app.core.view.tryplay;

import android.os.Bundle;

import com.game277.btgame.R;
import com.sy277.app.base.BaseFragment;

/**
 * 限时任务: a plain page with its title.
 */
public class TryGamePlayListFragment extends BaseFragment {

    public static TryGamePlayListFragment newInstance() {
        return new TryGamePlayListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plain;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleText("限时任务");
        showSuccess();
    }
}
