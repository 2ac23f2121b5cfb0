/*
 * Stand-in for the QK customer-service plug-in's CustomServiceBean (a plug-in no registry serves):
 * the values the plug-in is opened with, kept under the names of their setters.
 */
package com.qk.plugin.customservice;

import java.io.Serializable;
import java.util.HashMap;

public class CustomServiceBean implements Serializable {

    public final HashMap<String, String> values = new HashMap<>();

    public void setAvatar(String value) {
        values.put("avatar", value);
    }

    public void setUuid(String value) {
        values.put("uuid", value);
    }

    public void setUserName(String value) {
        values.put("userName", value);
    }

    public void setPingtaibi(String value) {
        values.put("pingtaibi", value);
    }

    public void setUid(String value) {
        values.put("uid", value);
    }

    public void setNickName(String value) {
        values.put("nickName", value);
    }

    public void setTgid(String value) {
        values.put("tgid", value);
    }

    public void setChannelId(String value) {
        values.put("channelId", value);
    }

    public void setAppKey(String value) {
        values.put("appKey", value);
    }

    public void setBalance(String value) {
        values.put("balance", value);
    }
}
