package com.sy277.app.audit.data.model.mainpage.gamealbum;

import java.util.List;

/** A list of games of the audit feed under a background and title. */
public class AuditGameAlbumListVo {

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

    /** A game of the list; show_discount 1 shows discount, 2 flash_discount, 0 neither. */
    public static class GameItem {

        private int gameid;
        private int game_type;
        private String gameicon;
        private String gamename;
        private String genre_str;
        private String game_label;
        private int show_discount;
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

        public String getGame_label() {
            return game_label;
        }

        public int showDiscount() {
            return show_discount;
        }

        public float getDiscount() {
            return discount;
        }

        public float getFlash_discount() {
            return flash_discount;
        }
    }
}
