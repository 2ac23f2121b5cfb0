package com.sy277.app.core.ui.eventbus;

public class WxPayCallBack {

    private final String status;
    private final String message;

    public WxPayCallBack(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
