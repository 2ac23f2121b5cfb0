package com.sy277.app.core.data.model.transfer;

/** Records of game points transferred. */
public class TransferRecordListVo {



    /** A record: time in seconds, points (positive in, negative out), type 2 has a detail page. */
    public static class DataBean {

        private long add_time;
        private float points;
        private String balance;
        private String gamename;
        private int type;
        private String apply_id;
        private String remark;

        public long getAdd_time() {
            return add_time;
        }

        public float getPoints() {
            return points;
        }

        public String getBalance() {
            return balance;
        }

        public String getGamename() {
            return gamename;
        }

        public int getType() {
            return type;
        }

        public String getApply_id() {
            return apply_id;
        }

        public String getRemark() {
            return remark;
        }
    }
}
