package com.sy277.app.core.view.browser;

import android.app.Activity;

import com.tencent.smtt.sdk.WebView;

/**
 * The object the browser page hands to its pages' scripts, under getInterface(); it knows the H5
 * game being played.
 */
public class JavaScriptInterface {

    private final Activity activity;
    private final WebView webView;
    private String gameid;

    public JavaScriptInterface(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getInterface() {
        return "android";
    }
}
