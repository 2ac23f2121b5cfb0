/*
 * Holds a boutique game's display fields: identity, icon, name, genre and labels. It also has two
 * discount values, and show_discount picks at most one of them to show.
 */
package com.sy277.app.core.data.model.mainpage.boutique;

/** A boutique game; show_discount 1 shows discount, 2 flash_discount, 0 neither. */
public class BoutiqueGameVo {

    private int gameid;
    private int game_type;
    private String gameicon;
    private String gamename;
    private String genre_str;
    private String label_name;
    private String game_label;
    private int show_discount;
    /**
     * A float, so a value like 8.5 keeps its fraction.
     */
    private float discount;
    private float flash_discount;

    public int getGameid() {
        return gameid;
    }

    public int getGame_type() {
        return game_type;
    }

    public String getGameicon() {
        return gameicon;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGenre_str() {
        return genre_str;
    }

    public String getLabel_name() {
        return label_name;
    }

    public String getGame_label() {
        return game_label;
    }

    public int getShow_discount() {
        return show_discount;
    }

    public float getDiscount() {
        return discount;
    }

    public float getFlash_discount() {
        return flash_discount;
    }

    /**
     * Returns the same value as getShow_discount; the two can be used interchangeably.
     */
    public int showDiscount() {
        return show_discount;
    }
}
