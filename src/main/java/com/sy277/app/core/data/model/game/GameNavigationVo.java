/*
 * Holds a genre's id and its shown name, both read-only.
 */
package com.sy277.app.core.data.model.game;

/** A game genre. */
public class GameNavigationVo {

    private int genre_id;
    private String genre_name;

    public int getGenre_id() {
        return genre_id;
    }

    public String getGenre_name() {
        return genre_name;
    }
}
