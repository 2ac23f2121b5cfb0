/*
 * Checks under Robolectric that PackageUtils.isWeChatInstalled reports WeChat only once a package
 * named exactly com.tencent.mm is registered with the shadow package manager, and not for a
 * package whose name merely starts with that name.
 */
package com.sy277.app.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackageUtilsTest {

    private void install(Context context, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void weChatCountsAsInstalledOnlyWithItsExactPackage() {
        Context context = RuntimeEnvironment.getApplication();
        install(context, "com.tencent.mm.lite");
        assertFalse(PackageUtils.INSTANCE.isWeChatInstalled(context));

        // The lite package stays installed, so the true result can only come from adding the exact
        // name.
        install(context, "com.tencent.mm");
        assertTrue(PackageUtils.INSTANCE.isWeChatInstalled(context));
    }
}
