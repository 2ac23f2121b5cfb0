/*
 * Holds the support contacts in one answer. DataBean gives a phone number and an email, and nests
 * JyKfBean, which holds a chat number, a group number with its key, and a marketing page.
 */
package com.sy277.app.core.data.model.kefu;

import com.sy277.app.core.data.model.BaseVo;

/**
 * How to reach customer service: QQ (with its group and marketing page), phone and email.
 */
public class KefuInfoDataVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private JyKfBean jy_kf;
        private String kefu_phone;
        private String ts_email;

        public JyKfBean getJy_kf() {
            return jy_kf;
        }

        public String getKefu_phone() {
            return kefu_phone;
        }

        public String getTs_email() {
            return ts_email;
        }
    }

    public static class JyKfBean {

        private String qq_num;
        private String qq_qun;
        private String qq_qun_key;
        /**
         * An int flag, not a boolean; nothing in this class checks its values or ties it to
         * yinxiao_url.
         */
        private int is_yinxiao;
        private String yinxiao_url;

        public String getQq_num() {
            return qq_num;
        }

        public String getQq_qun() {
            return qq_qun;
        }

        public String getQq_qun_key() {
            return qq_qun_key;
        }

        public int getIs_yinxiao() {
            return is_yinxiao;
        }

        public String getYinxiao_url() {
            return yinxiao_url;
        }
    }
}
