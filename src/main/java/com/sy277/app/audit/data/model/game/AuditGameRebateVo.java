/*
 * Holds one rebate text exactly as parsed from the server.
 */
package com.sy277.app.audit.data.model.game;

/** A 返利 text of the game, on the welfare tab. */
public class AuditGameRebateVo {

    private String content;

    public String getContent() {
        return content;
    }
}
