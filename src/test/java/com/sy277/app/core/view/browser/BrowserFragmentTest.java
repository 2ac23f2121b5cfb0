/*
 * Drives BrowserActivity under Robolectric and checks what the system WebView inside R.id.webView
 * was told to load, using its ShadowWebView. Each test first logs in through the host rule or
 * seeds storage. It then calls BrowserActivity's static launch helper from a plain Activity and
 * replays the recorded Intent into a new BrowserActivity. Back navigation is checked by toggling
 * the shadow's canGoBack flag, so the same button either steps back in history or finishes the
 * page. The GASH case loads HTML that is found through two stores, MMKV and shared preferences.
 */
package com.sy277.app.core.view.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game277.btgame.R;
import com.sy277.app.PageHost;
import com.sy277.app.adapter.ListHost;
import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowserFragmentTest {

    @Rule
    public PageHost host = new PageHost();

    /**
     * Depth-first search that returns the first android.webkit.WebView in the tree, or null when
     * there is none, so it works whether the view found by id is the WebView itself or contains
     * it.
     */
    private static android.webkit.WebView systemWebView(View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = systemWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Going through the app's own static launch helper means the test covers the Intent that
     * helper builds. The launcher only records that Intent, so it is read from the launcher's
     * shadow and handed to a second controller. ListHost.idle runs before returning so the caller
     * reads the WebView after posted work has run.
     */
    private BrowserActivity launch(String url, boolean isH5Game, String gameName) {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        BrowserActivity.launch(launcher, url, isH5Game, gameName, "7");
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        ListHost.idle();
        return activity;
    }

    private static ShadowWebView shadowWebView(Activity activity) {
        return shadowOf(systemWebView(activity.findViewById(R.id.webView)));
    }

    @Test
    public void loadsTheUrlWithTheUserAppendedAndGoesBackThenClosesAndDestroysTheWebView() throws InterruptedException {
        host.login("test01", "123456");
        BrowserActivity activity = launch("http://localhost/notice?id=3", false, "");
        // The shadow is kept from before the back taps so that destroy can still be checked on it
        // after the activity finishes.
        ShadowWebView webView = shadowWebView(activity);

        // The page URL already has a query, so the username and token are appended with an
        // ampersand.
        assertEquals("http://localhost/notice?id=3&username=test01&token=token-test01", shadowWebView(activity).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_toolbar).getVisibility());

        // While the WebView has history, back steps back inside the page and reveals the
        // close-page button rather than finishing.
        shadowWebView(activity).setCanGoBack(true);
        PageHost.tap(activity.findViewById(R.id.ic_actionbar_back));
        assertEquals(1, shadowWebView(activity).getGoBackInvocations());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_close_page).getVisibility());
        assertTrue(!activity.isFinishing());
        // Without history, the same button finishes the activity; idling lets teardown reach the
        // WebView's destroy.
        shadowWebView(activity).setCanGoBack(false);
        PageHost.tap(activity.findViewById(R.id.ic_actionbar_back));
        ListHost.idle();
        assertTrue(activity.isFinishing());
        assertTrue(webView.wasDestroyCalled());
    }

    @Test
    public void anH5GameHidesTheToolbarAndKeepsHttpsForTheUsersToken() throws InterruptedException {
        host.login("test01", "123456");
        BrowserActivity activity = launch("https://localhost/h5/play", true, "三国志战棋");

        // This URL has no query, so the user's parameters start with a question mark, and the
        // https scheme is unchanged.
        assertEquals("https://localhost/h5/play?username=test01&token=token-test01", shadowWebView(activity).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_toolbar).getVisibility());
        assertEquals("三国志战棋", ((TextView) activity.findViewById(R.id.ic_actionbar_title)).getText().toString());
    }

    @Test
    public void gashLoadsTheStoredHtml() {
        // The GASH path reads two stores: MMKV maps BROWSER_GASH to the key "gash", and that key
        // names the preference holding the HTML. The URL passed to launch is empty.
        RuntimeEnvironment.getApplication().getSharedPreferences("key_value_store", 0).edit()
                .putString("gash", "<form>GASH</form>").commit();
        MMKV.defaultMMKV().encode("BROWSER_GASH", "gash");
        BrowserActivity activity = launch("", false, "");

        assertEquals("<form>GASH</form>", shadowWebView(activity).getLastLoadDataWithBaseURL().data);
    }
}
