package com.sy277.app.core.view.community.integral;

import android.os.Bundle;

import com.game277.btgame.R;
import com.sy277.app.base.BaseFragment;

/**
 * 积分商城: a plain page with its title.
 */
public class CommunityIntegralMallFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plain;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleText("积分商城");
        showSuccess();
    }
}
