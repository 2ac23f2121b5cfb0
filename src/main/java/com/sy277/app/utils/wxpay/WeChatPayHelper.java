/*
 * A singleton that copies a server-made pay order into a WeChat PayReq, registers the order's app
 * id and sends the request, remembering that app id for the activity that receives the answer.
 */
package com.sy277.app.utils.wxpay;

import android.app.Activity;

import com.sy277.app.core.data.model.user.PayInfoVo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands an order's pay request to WeChat; its answer comes back through WXPayEntryActivity.
 */
public class WeChatPayHelper {

    private static final WeChatPayHelper instance = new WeChatPayHelper();

    /** The app id of the last payment, for WXPayEntryActivity. */
    private String appId;

    public static WeChatPayHelper getInstance() {
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    public void pay(Activity activity, PayInfoVo.DataBean data) {
        // A null order returns before the remembered app id changes.
        if (data == null) {
            return;
        }
        // Set before sending, so getAppId gives this payment's id by the time the answer arrives;
        // a later pay replaces it.
        appId = data.getAppid();
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        // The fixed package value that WeChat expects for app payment.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.sign = data.getSign();
        api.sendReq(request);
    }
}
