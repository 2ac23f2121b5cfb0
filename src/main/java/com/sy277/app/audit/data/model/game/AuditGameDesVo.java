/*
 * Wraps a game's description in its own type, so the welfare tab can bind it with a dedicated row
 * holder.
 */
package com.sy277.app.audit.data.model.game;

/** The game's description, on the welfare tab. */
public class AuditGameDesVo {

    private final String description;

    public AuditGameDesVo(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
