/*
 * Stand-in for the Alipay SDK's PayTask (a billing service, not rebuilt): every payment answers
 * unpaid, resultStatus 6001 (cancelled by the user). Only a test's own call to answer() may give
 * another status.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus that the next payments answer with. */
    public static void answer(String status) {
        resultStatus = status;
    }

    /**
     * Ignores orderInfo and shows nothing, unlike Alipay's PayTask, whose pay runs the payment
     * screen.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={" + resultStatus + "};memo={};result={}";
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("memo", "");
        result.put("result", "");
        return result;
    }
}
