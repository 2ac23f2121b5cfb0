package com.sy277.app.core.view.currency;

import android.os.Bundle;

import com.game277.btgame.R;
import com.sy277.app.base.BaseFragment;

/**
 * 我的代币: a plain page with its title.
 */
public class CurrencyMainFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plain;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleText("我的代币");
        showSuccess();
    }
}
