/*
 * Carries one game's detail as parsed from a game-info response, with read-only getters named
 * after the server's fields. Besides the plain getters, it derives three values from its fields.
 * These are a download record key built from the game id, a GameExtraVo that pairs the id with the
 * client package name, and an AuditGameDesVo that wraps the description for the welfare tab. All
 * three label fields share the nested GameLabelsBean type.
 */
package com.sy277.app.audit.data.model.mainpage;

import com.sy277.app.audit.data.model.game.AuditGameDesVo;
import com.sy277.app.core.data.model.game.GameExtraVo;

import java.util.List;

/**
 * A game as the detail page shows it. game_type 1 is a BT game, 2 a discount game, 3 an H5 game.
 */
public class AuditGameInfoVo {

    private int gameid;
    private int game_type;
    private String gamename;
    private String gameicon;
    private float client_size;
    /**
     * Has no getter of its own and is reached only through getGameExtraVo().
     */
    private String client_package_name;
    private String game_summary;
    /**
     * Has no getter of its own and is reached only through getGameDesVo().
     */
    private String game_description;
    private float discount;
    private List<GameLabelsBean> game_labels;
    private List<GameLabelsBean> top_labels;
    private int comment_count;
    private int play_user_count;
    private int question_count;
    private int answer_count;
    private int is_favorite;
    private int is_deny;
    private String game_download_url;
    private String game_download_error;
    private GameLabelsBean first_label;
    private String genre_str;
    private float max_rate;
    /**
     * An int code, not a boolean, read through showDiscount(); with value 2 the flash discount
     * applies in place of discount.
     */
    private int show_discount;
    private float flash_discount;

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

    public float getClient_size() {
        return client_size;
    }

    public String getGame_summary() {
        return game_summary;
    }

    public float getDiscount() {
        return discount;
    }

    public List<GameLabelsBean> getGame_labels() {
        return game_labels;
    }

    public List<GameLabelsBean> getTop_labels() {
        return top_labels;
    }

    public int getComment_count() {
        return comment_count;
    }

    public int getPlay_user_count() {
        return play_user_count;
    }

    public int getQuestion_count() {
        return question_count;
    }

    public int getAnswer_count() {
        return answer_count;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public int getIs_deny() {
        return is_deny;
    }

    public String getGame_download_url() {
        return game_download_url;
    }

    public String getGame_download_error() {
        return game_download_error;
    }

    public GameLabelsBean getFirst_label() {
        return first_label;
    }

    public String getGenre_str() {
        return genre_str;
    }

    public float getMax_rate() {
        return max_rate;
    }

    /** 1 shows the discount, 2 the flash discount, 0 neither. */
    public int showDiscount() {
        return show_discount;
    }

    public float getFlash_discount() {
        return flash_discount;
    }

    /** The key of this game's download record. */
    public String getGameDownloadTag() {
        // Built from the id alone, so game 42 always gives the key game_42 whatever its name or
        // type.
        return "game_" + gameid;
    }

    public GameExtraVo getGameExtraVo() {
        // A new object on every call, so changes to the returned value never reach this one.
        return new GameExtraVo(gameid, client_package_name);
    }

    public AuditGameDesVo getGameDesVo() {
        // A new wrapper on every call, holding the description as it stands now.
        return new AuditGameDesVo(game_description);
    }

    /**
     * One label: its text and the background colour string that the server sends with it.
     */
    public static class GameLabelsBean {

        private String label_name;
        private String bgcolor;

        public String getLabel_name() {
            return label_name;
        }

        public String getBgcolor() {
            return bgcolor;
        }
    }
}
