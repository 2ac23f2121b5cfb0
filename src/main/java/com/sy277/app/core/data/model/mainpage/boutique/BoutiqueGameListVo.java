/*
 * Groups boutique games under their shared game type, which the list carries once.
 */
package com.sy277.app.core.data.model.mainpage.boutique;

import java.util.List;

/** Boutique games of one game type. */
public class BoutiqueGameListVo {

    private int game_type;
    private List<BoutiqueGameVo> data;

    public int getGame_type() {
        return game_type;
    }

    public List<BoutiqueGameVo> getData() {
        return data;
    }
}
