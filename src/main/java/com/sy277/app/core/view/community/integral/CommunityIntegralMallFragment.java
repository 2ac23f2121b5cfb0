/*
 * Shows the 积分商城 page, which holds nothing but its title, on the plain page base.
 */
package com.sy277.app.core.view.community.integral;

import com.sy277.app.base.BasePlainFragment;

/**
 * 积分商城: a plain page with its title.
 */
public class CommunityIntegralMallFragment extends BasePlainFragment {

    @Override
    protected String getPageTitle() {
        return "积分商城";
    }
}
