/*
 * Shows the 我的代币 page, which holds nothing but its title.
 */
package com.sy277.app.core.view.currency;

import com.sy277.app.base.BasePlainFragment;

/**
 * 我的代币: a plain page with its title.
 */
public class CurrencyMainFragment extends BasePlainFragment {

    @Override
    protected String getPageTitle() {
        return "我的代币";
    }
}
