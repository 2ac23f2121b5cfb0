/*
 * Holds a game album card: its picture and texts, and the page type and param a tap opens.
 */
package com.sy277.app.core.data.model.mainpage.gamealbum;

/** A game album: picture, title, description, comma-separated labels, where a tap leads. */
public class GameAlbumVo {

    private String pic;
    private String title;
    private String description;
    /**
     * One string, not a list: splitting "rpg,new" on commas gives the labels rpg and new.
     */
    private String labels;
    private String page_type;
    private String param;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLabels() {
        return labels;
    }

    public String getPage_type() {
        return page_type;
    }

    public String getParam() {
        return param;
    }
}
