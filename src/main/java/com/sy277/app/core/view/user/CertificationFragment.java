package com.sy277.app.core.view.user;

import android.os.Bundle;

import com.game277.btgame.R;
import com.sy277.app.base.BaseFragment;

/**
 * 实名认证: a plain page with its title and the tip it was opened with.
 */
public class CertificationFragment extends BaseFragment {

    public static CertificationFragment newInstance(String tip) {
        CertificationFragment fragment = new CertificationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tip", tip);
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
        setTitleText("实名认证");
        showSuccess();
    }
}
