/*
 * Shows the 新手任务 page, which holds nothing but its title.
 */
package com.sy277.app.core.view.community.task;

import com.sy277.app.base.BasePlainFragment;

/**
 * 新手任务: a plain page with its title.
 */
public class NewbieTaskListFragment extends BasePlainFragment {

    @Override
    protected String getPageTitle() {
        return "新手任务";
    }
}
