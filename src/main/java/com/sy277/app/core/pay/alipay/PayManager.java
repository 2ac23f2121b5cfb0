package com.sy277.app.core.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.sy277.app.core.callback.AlipayCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pays an order string through the Alipay SDK (v1: pay, v2: payV2) off the main thread, and reports
 * its resultStatus on the main thread: 9000 paid, 6001 cancelled, any other a failure.
 */
public class PayManager {

    private static final PayManager instance = new PayManager();

    public static PayManager getInstance() {
        return instance;
    }

    public void payV1(Activity activity, String payStr, AlipayCallback callback) {
        new Thread(() -> {
            Matcher status = Pattern.compile("resultStatus=\\{([^}]*)\\}").matcher(new PayTask(activity).pay(payStr, true));
            report(status.find() ? status.group(1) : "", callback);
        }).start();
    }

    public void payV2(Activity activity, String payStr, AlipayCallback callback) {
        new Thread(() -> report(new PayTask(activity).payV2(payStr, true).get("resultStatus"), callback)).start();
    }

    private void report(String resultStatus, AlipayCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if ("9000".equals(resultStatus)) {
                callback.onPaySuccess();
            } else if ("6001".equals(resultStatus)) {
                callback.onPayCancel();
            } else {
                callback.onPayFailure(resultStatus);
            }
        });
    }
}
