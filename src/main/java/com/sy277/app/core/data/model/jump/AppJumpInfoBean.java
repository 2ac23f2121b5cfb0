/*
 * Is handed to appJump, which the host page resolves by page type and param; other beans extend it
 * to add fields.
 */
package com.sy277.app.core.data.model.jump;

/**
 * Where a tap leads: a page type and its parameter; pic is its picture.
 */
public class AppJumpInfoBean {

    private String pic;
    private String page_type;
    private String param;

    public String getPic() {
        return pic;
    }

    public String getPage_type() {
        return page_type;
    }

    public String getParam() {
        return param;
    }
}
