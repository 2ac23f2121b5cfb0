package com.sy277.app.core.data.model.user;

import com.sy277.app.core.data.model.BaseVo;

public class UserInfoVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int uid;
        private String username;
        private String token;

        public int getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getToken() {
            return token;
        }
    }
}
