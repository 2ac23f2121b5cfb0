/*
 * Reports how a payment ended: success, cancellation, or failure with its status.
 */
package com.sy277.app.core.callback;

public abstract class AlipayCallback {

    public abstract void onPaySuccess();

    public abstract void onPayCancel();

    public abstract void onPayFailure(String resultStatus);
}
