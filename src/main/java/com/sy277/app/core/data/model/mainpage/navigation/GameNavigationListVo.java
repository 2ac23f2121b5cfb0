/*
 * Groups genres under the game type they belong to, which the list carries once.
 */
package com.sy277.app.core.data.model.mainpage.navigation;

import java.util.List;
import com.sy277.app.core.data.model.game.GameNavigationVo;

/** The game genres of one game type. */
public class GameNavigationListVo {

    private int game_type;
    private List<GameNavigationVo> data;

    public int getGame_type() {
        return game_type;
    }

    public List<GameNavigationVo> getData() {
        return data;
    }
}
