/*
 * Keeps the logged-in user as JSON under one MMKV key and rereads it on every query. login stores
 * the user first and then announces it on LiveBus and EventBus; logout removes the key and posts
 * null on LiveBus only.
 */
package com.sy277.app.model;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mvvm.event.LiveBus;
import com.sy277.app.config.Constants;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.ui.eventbus.EventCenter;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

/**
 * The logged-in user, kept in MMKV so that it outlives a restart.
 */
public class UserInfoModel {

    private static final String KEY_USER_INFO = "user_info";
    private static final UserInfoModel instance = new UserInfoModel();

    private final Gson gson = new Gson();

    public static UserInfoModel getInstance() {
        return instance;
    }

    public boolean isLogin() {
        return getUserInfo() != null;
    }

    public UserInfoVo.DataBean getUserInfo() {
        String json = MMKV.defaultMMKV().decodeString(KEY_USER_INFO, null);
        // Each call parses the JSON afresh, so the object returned is a new copy, and changes to
        // it are saved only through login.
        return json == null ? null : gson.fromJson(json, UserInfoVo.DataBean.class);
    }

    public void login(UserInfoVo.DataBean userInfo) {
        // Saved before the announcements so that observers calling getUserInfo see the new user.
        MMKV.defaultMMKV().encode(KEY_USER_INFO, gson.toJson(userInfo));
        LiveBus.getDefault().subscribe(Constants.EVENT_USER_INFO).postValue(userInfo);
        // 30000: the user logged in (AuditGameDetailInfoFragment reloads).
        EventBus.getDefault().post(new EventCenter<>(30000, userInfo));
    }

    public void logout() {
        MMKV.defaultMMKV().removeValuesForKeys(new String[]{KEY_USER_INFO});
        // Observers of EVENT_USER_INFO must accept null, which marks a logout.
        LiveBus.getDefault().subscribe(Constants.EVENT_USER_INFO).postValue(null);
    }

    /** Shows a user's level beside its badge. */
    public static void setUserLevel(int level, ImageView levelIcon, TextView levelText) {
        levelText.setText("Lv." + level);
    }
}
