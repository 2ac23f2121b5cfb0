/*
 * Tests CustomServiceHelper, which opens the customer-service plugin. The plugin class records its
 * last open in the static lastOpened, so each test clears that field and then reads the values map
 * that was passed. One test checks the values for a logged-out and a logged-in user. The others
 * drive the permission check, either granting permissions up front or denying them through the
 * request activity and answering the dialog that follows. The open-settings path is made
 * resolvable by registering a settings activity with the shadow package manager.
 */
package com.sy277.app.core.view.kefu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qk.plugin.customservice.CustomServicePlugin;
import com.sy277.app.PageHost;
import com.sy277.app.adapter.ListHost;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CustomServiceHelperTest {

    @Rule
    public PageHost host = new PageHost();

    private Activity activity;

    @Before
    public void setUp() {
        // lastOpened is static and would otherwise carry over from an earlier test.
        CustomServicePlugin.lastOpened = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void opensThePlugInWithTheUsersDataOrTheLoggedOutData() throws InterruptedException {
        CustomServiceHelper.INSTANCE.openService(activity);
        // Logged out, the user name is a fixed placeholder and uuid is the id stored in MMKV under
        // 277sy_uuid_id. The same id is expected after login, so it does not change with the user.
        assertEquals("未登录", CustomServicePlugin.lastOpened.values.get("userName"));
        String id = CustomServicePlugin.lastOpened.values.get("uuid");
        assertEquals(id, MMKV.defaultMMKV().decodeString("277sy_uuid_id", null));

        host.login("test01", "123456");
        CustomServiceHelper.INSTANCE.openService(activity);
        Map<String, String> values = CustomServicePlugin.lastOpened.values;
        // Logged in, the name carries the balance in parentheses, matching the separate balance
        // value.
        assertEquals("test01(128.0)", values.get("userName"));
        assertEquals("1", values.get("uid"));
        assertEquals("128.0", values.get("balance"));
        assertEquals("1001", values.get("tgid"));
        assertEquals(id, values.get("uuid"));
    }

    @Test
    public void grantedPermissionsOpenThePlugIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CustomServiceHelper.INSTANCE.checkPermissionsAndOpen(activity, true);
        ListHost.idle();

        // With the permissions already granted, the plugin opens once pending work has run,
        // without a request or dialog.
        assertEquals("忘記密碼", CustomServicePlugin.lastOpened.values.get("userName"));
    }

    /** Asks for the permissions and denies them; returns the dialog that follows. */
    @SuppressWarnings("unchecked")
    private Dialog deny() throws ClassNotFoundException {
        // Without a grant, the check starts a permission-request activity. Its Intent is replayed
        // into a real activity so that the request it makes can be read from its shadow and
        // answered with the same request code.
        CustomServiceHelper.INSTANCE.checkPermissionsAndOpen(activity, false);
        ListHost.idle();
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity asking = Robolectric.buildActivity((Class<Activity>) Class.forName(request.getComponent().getClassName()), request).setup().get();
        String[] asked = shadowOf(asking).getLastRequestedPermission().requestedPermissions;
        // One PERMISSION_DENIED per requested permission, so the result array matches the
        // permission array in length.
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        asking.onRequestPermissionsResult(shadowOf(asking).getLastRequestedPermission().requestCode, asked, denied);
        ListHost.idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void deniedPermissionsOfferToIgnoreOrToOpenSettings() throws Exception {
        Dialog dialog = deny();
        // A denial alone opens nothing; the ignore button then opens the plugin anyway.
        assertNull(CustomServicePlugin.lastOpened);
        PageHost.tap(withText(dialog.getWindow().getDecorView(), "忽略"));
        assertNotNull(CustomServicePlugin.lastOpened);

        CustomServicePlugin.lastOpened = null;
        // Registers an activity that answers ACTION_APPLICATION_DETAILS_SETTINGS with package
        // data, so the settings Intent resolves.
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.AppDetails");
        IntentFilter details = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        details.addDataScheme("package");
        details.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(settings);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(settings, details);
        // The settings button leaves the plugin closed. Started Intents are drained until the
        // settings one, because the permission-request activity was started before it.
        PageHost.tap(withText(deny().getWindow().getDecorView(), "前往开启"));
        assertNull(CustomServicePlugin.lastOpened);
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && !Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(started.getAction()));
        assertNotNull(started);
    }
}
