package com.sy277.app.core.data.model.tryplay;

public class TryGameItemVo {

    /** A try-play game. */
    public static class DataBean {

        private int tid;
        private String gamename;
        private String gameicon;

        public int getTid() {
            return tid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGameicon() {
            return gameicon;
        }
    }
}
