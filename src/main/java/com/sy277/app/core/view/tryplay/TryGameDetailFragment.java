package com.sy277.app.core.view.tryplay;

import android.os.Bundle;

import com.game277.btgame.R;
import com.sy277.app.base.BaseFragment;

/**
 * 试玩详情: a plain page with its title.
 */
public class TryGameDetailFragment extends BaseFragment {

    public static TryGameDetailFragment newInstance(int tid) {
        TryGameDetailFragment fragment = new TryGameDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tid", tid);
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
        setTitleText("试玩详情");
        showSuccess();
    }
}
