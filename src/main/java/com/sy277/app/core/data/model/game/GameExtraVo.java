/*
 * Pairs a game id with its app's package name, both fixed at construction. Being Serializable, it
 * can be written with Java serialization, for example as an extra.
 */
package com.sy277.app.core.data.model.game;

import java.io.Serializable;

/** What a download keeps of its game: the game id and the app's package name. */
public class GameExtraVo implements Serializable {

    private final int gameid;
    private final String client_package_name;

    public GameExtraVo(int gameid, String clientPackageName) {
        this.gameid = gameid;
        this.client_package_name = clientPackageName;
    }

    public int getGameid() {
        return gameid;
    }

    public String getClient_package_name() {
        return client_package_name;
    }
}
