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
        private String user_icon;
        private String user_nickname;
        private int act_num;
        private int user_level;
        private int integral;
        private String pingtaibi;
        private String tgid;

        public int getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getToken() {
            return token;
        }

        public String getUser_icon() {
            return user_icon;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public int getAct_num() {
            return act_num;
        }

        public int getUser_level() {
            return user_level;
        }

        public int getIntegral() {
            return integral;
        }

        public String getPingtaibi() {
            return pingtaibi;
        }

        public String getTgid() {
            return tgid;
        }
    }
}
