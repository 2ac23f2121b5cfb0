/*
 * Lists the played games as GameInfoVo, the same type other game lists use.
 */
package com.sy277.app.core.data.model.mainpage;

import java.util.List;
import com.sy277.app.core.data.model.game.GameInfoVo;

/** The H5 games the user played. */
public class H5PlayedVo {

    private List<GameInfoVo> data;

    public List<GameInfoVo> getData() {
        return data;
    }
}
