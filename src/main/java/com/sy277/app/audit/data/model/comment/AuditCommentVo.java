/*
 * Holds one comment as the server sends it; the holder multiplies add_time by 1000 before
 * formatting, so it is taken as seconds.
 */
package com.sy277.app.audit.data.model.comment;

/** A player's comment on a game. */
public class AuditCommentVo {

    private String user_nickname;
    private String content;
    private long add_time;

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getContent() {
        return content;
    }

    public long getAdd_time() {
        return add_time;
    }
}
