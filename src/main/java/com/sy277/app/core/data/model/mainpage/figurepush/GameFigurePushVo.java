/*
 * Holds a picture pushed to the feed, with a title and a second title that has its own color. It
 * also gives the page a tap opens, the game type, and an event position and list.
 */
package com.sy277.app.core.data.model.mainpage.figurepush;

import java.util.List;

/** A picture pushed to the home feed, with where a tap leads. */
public class GameFigurePushVo {

    private String pic;
    private String title;
    private String title2;
    /**
     * A color held as text, not as an int.
     */
    private String title2_color;
    private String page_type;
    private String param;
    private int game_type;
    private int eventPosition;
    private List<Integer> eventList;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle2() {
        return title2;
    }

    public String getTitle2_color() {
        return title2_color;
    }

    public String getPage_type() {
        return page_type;
    }

    public String getParam() {
        return param;
    }

    public int getGame_type() {
        return game_type;
    }

    public int getEventPosition() {
        return eventPosition;
    }

    public List<Integer> getEventList() {
        return eventList;
    }
}
