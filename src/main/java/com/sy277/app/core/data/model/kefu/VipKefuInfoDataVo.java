/*
 * Holds VIP support data: whether to show the VIP contact, the user's level and the VIP contact
 * number.
 */
package com.sy277.app.core.data.model.kefu;

import com.sy277.app.core.data.model.BaseVo;

public class VipKefuInfoDataVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A plain boolean, so it reads false when not set.
         */
        private boolean showVipKefu;
        private int level;
        private String vip_qq;

        public boolean isShowVipKefu() {
            return showVipKefu;
        }

        public int getLevel() {
            return level;
        }

        public String getVip_qq() {
            return vip_qq;
        }
    }
}
