/*
 * Turns WeChat's payment answer into a status string and posts it on EventBus together with
 * WeChat's error text; requests from WeChat are ignored.
 */
package com.sy277.app.receiver;

import com.sy277.app.core.ui.eventbus.EventCenter;
import com.sy277.app.core.ui.eventbus.WxPayCallBack;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives WeChat's answer to a payment and posts it on EventBus as WX_PAY_EVENT_CODE with a
 * WxPayCallBack (SUCCESS, CANCEL or FAIL).
 */
public class WxPayReceiver implements IWXAPIEventHandler {

    public static final int WX_PAY_EVENT_CODE = 20010;

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // ERR_OK maps to SUCCESS, ERR_USER_CANCEL to CANCEL, and any other code to FAIL.
        String status = resp.errCode == BaseResp.ErrCode.ERR_OK ? "SUCCESS"
                : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "CANCEL" : "FAIL";
        // Subscribers tell this event apart by WX_PAY_EVENT_CODE.
        EventBus.getDefault().post(new EventCenter<>(WX_PAY_EVENT_CODE, new WxPayCallBack(status, resp.errStr)));
    }
}
