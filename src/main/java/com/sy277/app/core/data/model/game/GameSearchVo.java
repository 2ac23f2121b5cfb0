/*
 * Holds the text shown in an empty search bar.
 */
package com.sy277.app.core.data.model.game;

/** The search bar row: its hint. */
public class GameSearchVo {

    private String hint;

    public String getHint() {
        return hint;
    }
}
