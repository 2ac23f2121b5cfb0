/*
 * Shows the 限时任务 page, which holds nothing but its title.
 */
package com.sy277.app.core.view.tryplay;

import com.sy277.app.base.BasePlainFragment;

/**
 * 限时任务: a plain page with its title.
 */
public class TryGamePlayListFragment extends BasePlainFragment {

    /**
     * Takes no arguments, as the page needs none.
     */
    public static TryGamePlayListFragment newInstance() {
        return new TryGamePlayListFragment();
    }

    @Override
    protected String getPageTitle() {
        return "限时任务";
    }
}
