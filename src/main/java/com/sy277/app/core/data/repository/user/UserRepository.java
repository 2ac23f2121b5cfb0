package com.sy277.app.core.data.repository.user;

import com.sy277.app.core.callback.HttpCallback;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.repository.BaseRepository;

import java.util.HashMap;
import java.util.Map;

public class UserRepository extends BaseRepository {

    public void login(String username, String password, HttpCallback<UserInfoVo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        post("login", params, UserInfoVo.class, callback);
    }
}
