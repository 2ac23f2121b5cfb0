/*
 * Reads ANDROID_ID through the application context from Utils.getApp, so callers need no Context.
 */
package com.sy277.app.network.util;

import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

public class DeviceIdProvider {

    /** The device's Android id. */
    public static String getDeviceId() {
        return Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
