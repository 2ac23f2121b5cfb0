/*
 * Holds one tab's title and its games, each a GameInfoVo like other game lists.
 */
package com.sy277.app.core.data.model.mainpage.tabgame;

import java.util.List;
import com.sy277.app.core.data.model.game.GameInfoVo;

/** A tab of games of the home feed. */
public class TabGameInfoVo {

    private String title;
    private List<GameInfoVo> data;

    public String getTitle() {
        return title;
    }

    public List<GameInfoVo> getData() {
        return data;
    }
}
