/*
 * Shows the 每日签到 page, which holds nothing but its title.
 */
package com.sy277.app.core.view.community.task;

import com.sy277.app.base.BasePlainFragment;

/**
 * 每日签到: a plain page with its title.
 */
public class TaskSignInFragment extends BasePlainFragment {

    @Override
    protected String getPageTitle() {
        return "每日签到";
    }
}
