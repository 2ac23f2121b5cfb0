/*
 * Stand-in for the QK customer-service plug-in's entry (a plug-in no registry serves): b() is its
 * singleton; a(...) and b(...), the two ways the app opens it, both show a plain page with the
 * values it was opened with (CustomServiceActivity), and keep the last bean.
 */
package com.qk.plugin.customservice;

import android.app.Activity;
import android.content.Intent;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    /** What the plug-in was last opened with. */
    public static CustomServiceBean lastOpened;

    public static a_2 b() {
        return INSTANCE;
    }

    public void a(Activity activity, CustomServiceBean bean) {
        b(activity, bean);
    }

    public void b(Activity activity, CustomServiceBean bean) {
        lastOpened = bean;
        activity.startActivity(new Intent(activity, CustomServiceActivity.class).putExtra("bean", bean));
    }
}
