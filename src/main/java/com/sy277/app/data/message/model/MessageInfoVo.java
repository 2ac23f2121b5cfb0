/*
 * Holds a message's title and content read-only; with no setters, both stay null unless filled
 * reflectively.
 */
package com.sy277.app.data.message.model;

/** A message: title and content. */
public class MessageInfoVo {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
