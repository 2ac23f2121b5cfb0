/*
 * Holds the fields a game list row shows: id, type, name, icon and genre text, all read-only.
 */
package com.sy277.app.core.data.model.game;

/** A game of a list. */
public class GameInfoVo {

    private int gameid;
    private int game_type;
    private String gamename;
    private String gameicon;
    private String genre_str;

    public int getGameid() {
        return gameid;
    }

    public int getGame_type() {
        return game_type;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGameicon() {
        return gameicon;
    }

    public String getGenre_str() {
        return genre_str;
    }
}
