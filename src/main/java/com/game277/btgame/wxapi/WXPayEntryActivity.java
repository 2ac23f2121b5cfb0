/*
 * Takes the intent WeChat sends back after a payment and passes it to a new WxPayReceiver, through
 * a WeChat API object built with the pay helper's app id, then closes the screen at once.
 */
package com.game277.btgame.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.sy277.app.receiver.WxPayReceiver;
import com.sy277.app.utils.wxpay.WeChatPayHelper;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Where WeChat returns after a payment (the name and package WeChat requires).
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, WeChatPayHelper.getInstance().getAppId()).handleIntent(getIntent(), new WxPayReceiver());
        finish();
    }
}
