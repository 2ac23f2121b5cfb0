/*
 * Groups server-opening types. The nested DataBean holds one opening: its game name, server name
 * and start time.
 */
package com.sy277.app.core.data.model.game;

/** Game servers opening. */
public class ServerListVo {



    /** A server opening: game, server and time. */
    public static class DataBean {

        private String gamename;
        private String servername;
        /**
         * The start time is kept as text, not parsed.
         */
        private String begintime;

        public String getGamename() {
            return gamename;
        }

        public String getServername() {
            return servername;
        }

        public String getBegintime() {
            return begintime;
        }
    }
}
