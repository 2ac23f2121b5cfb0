package com.sy277.app.core.data.model.tryplay;

import java.util.List;

/** The try-play games row of the home feed. */
public class TryGameItemVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** A try-play game. */
    public static class DataBean {

        private int tid;
        private String gamename;
        private String gameicon;
        /** Seconds left to play, from the server. */
        private long count_down;
        /** When the try-play ends, in milliseconds. */
        private long endTime;

        public int getTid() {
            return tid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGameicon() {
            return gameicon;
        }

        public long getCount_down() {
            return count_down;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }
}
