package com.sy277.app.core.util;

import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(String msg) {
        show(Utils.getApp(), msg);
    }

    public static void showText(String msg) {
        show(msg);
    }

    public static void showRes(int res) {
        show(Utils.getApp().getString(res));
    }

    public static void showError(String msg) {
        show(msg);
    }

    public static void showError(Context context, String msg) {
        show(context, msg);
    }

    public static void showSuccess(Context context, String msg) {
        show(context, msg);
    }

    public static void showWarning(Context context, CharSequence msg) {
        show(context, msg.toString());
    }
}
