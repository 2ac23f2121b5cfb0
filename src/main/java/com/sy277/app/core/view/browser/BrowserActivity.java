package com.sy277.app.core.view.browser;

import android.app.Activity;

import com.sy277.app.core.view.FragmentHolderActivity;
import com.tencent.mmkv.MMKV;

/**
 * Hosts the browser page; launch hands it the address and the H5 game through MMKV.
 */
public class BrowserActivity extends FragmentHolderActivity {

    public static void launch(Activity activity, String url, boolean isH5Game, String gameName, String gameId) {
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode("BROWSER_URL", url);
        mmkv.encode("BROWSER_IS_H5_GAME", isH5Game);
        mmkv.encode("BROWSER_GAME_NAME", gameName);
        mmkv.encode("BROWSER_GAME_ID", gameId);
        activity.startActivity(intentFor(activity, BrowserActivity.class, new BrowserFragment()));
    }
}
