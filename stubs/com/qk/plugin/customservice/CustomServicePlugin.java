/*
 * Stand-in for the QK customer-service plug-in's entry (a plug-in no registry serves): getInstance()
 * is its singleton; launchService(...) and openService(...), the two ways the app opens it, both
 * show a plain page with the values it was opened with (CustomServiceActivity), and keep the last
 * bean.
 */
package com.qk.plugin.customservice;

import android.app.Activity;
import android.content.Intent;

public class CustomServicePlugin {

    private static final CustomServicePlugin INSTANCE = new CustomServicePlugin();

    /** What the plug-in was last opened with. */
    public static CustomServiceBean lastOpened;

    public static CustomServicePlugin getInstance() {
        return INSTANCE;
    }

    public void launchService(Activity activity, CustomServiceBean bean) {
        openService(activity, bean);
    }

    public void openService(Activity activity, CustomServiceBean bean) {
        lastOpened = bean;
        activity.startActivity(new Intent(activity, CustomServiceActivity.class).putExtra("bean", bean));
    }
}
