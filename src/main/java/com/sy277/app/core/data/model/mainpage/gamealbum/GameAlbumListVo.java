/*
 * Holds an album shown as a list of games over a background, with a title and its color as text.
 * Each GameItem is a BoutiqueGameVo under its own name.
 */
package com.sy277.app.core.data.model.mainpage.gamealbum;

import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameVo;

import java.util.List;

/** A list of games under a background and title. */
public class GameAlbumListVo {

    private String background;
    private String title;
    private String title_color;
    private List<GameItem> game_items;

    public String getBackground() {
        return background;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_color() {
        return title_color;
    }

    public List<GameItem> getGame_items() {
        return game_items;
    }

    /** A game of the list. */
    public static class GameItem extends BoutiqueGameVo {
    }
}
