package com.sy277.app.core.data.model.video;

/** A game video: its title and cover. */
public class GameVideoInfoVo {

    private String title;
    private String pic;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }
}
