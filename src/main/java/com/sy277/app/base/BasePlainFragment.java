/*
 * Serves pages that show only a title: initView runs the base setup, sets the title from
 * getPageTitle, then shows the success state with nothing to load.
 */
package com.sy277.app.base;

import android.os.Bundle;

import com.game277.btgame.R;

/**
 * A plain page: its title over an empty content, shown at once.
 */
public abstract class BasePlainFragment extends BaseFragment<Object> {

    protected abstract String getPageTitle();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plain;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleText(getPageTitle());
        showSuccess();
    }
}
