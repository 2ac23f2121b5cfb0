/*
 * Shows the 实名认证 page, which holds nothing but its title, for the tip it was opened with.
 */
package com.sy277.app.core.view.user;

import android.os.Bundle;

import com.sy277.app.base.BasePlainFragment;

/**
 * 实名认证: a plain page with its title and the tip it was opened with.
 */
public class CertificationFragment extends BasePlainFragment {

    public static CertificationFragment newInstance(String tip) {
        CertificationFragment fragment = new CertificationFragment();
        Bundle bundle = new Bundle();
        // The tip is kept under "tip"; this class never reads it.
        bundle.putString("tip", tip);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getPageTitle() {
        return "实名认证";
    }
}
