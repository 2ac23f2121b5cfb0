/*
 * Holds one page of point records as the server answers them. Each record gives when it happened,
 * how many points and a note.
 */
package com.sy277.app.core.data.model.community.integral;

import com.sy277.app.core.data.model.BaseVo;

import java.util.List;

/**
 * One page of a user's point records (vitality values, or integral income / expense).
 */
public class ActValueListVo extends BaseVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /** Seconds since the epoch. */
        private long add_time;
        private int num;
        private String remark;

        /**
         * Multiply by 1000 for java.util.Date or Calendar, which count milliseconds.
         */
        public long getAdd_time() {
            return add_time;
        }

        public int getNum() {
            return num;
        }

        public String getRemark() {
            return remark;
        }
    }
}
