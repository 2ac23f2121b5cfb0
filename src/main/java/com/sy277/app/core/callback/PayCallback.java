/*
 * Lets an order's caller handle each kind of answer. The three answer methods must be written,
 * while onAfter is optional and does nothing by default.
 */
package com.sy277.app.core.callback;

import com.sy277.app.core.data.model.pay.PayUrlVo;
import com.sy277.app.core.data.model.user.PayInfoVo;

/**
 * What an order answers: pay data for an app (onSuccess), a web pay page (onPayUrl), or an error
 * text (onError); onAfter follows each.
 */
public abstract class PayCallback {

    public abstract void onSuccess(PayInfoVo vo);

    public abstract void onError(String msg);

    public abstract void onPayUrl(PayUrlVo urlVo);

    public void onAfter() {
    }
}
