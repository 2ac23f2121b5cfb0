/*
 * Holds the state and message that every answer carries. The checks put the constant first, so a
 * null state simply gives false.
 */
package com.sy277.app.core.data.model;

public class BaseVo {

    private String state;
    private String msg;

    public boolean isStateOK() {
        return "ok".equals(state);
    }

    /** The user must be verified by identity card first. */
    public boolean isStateIDCheck() {
        return "empty_idcard".equals(state);
    }

    public String getMsg() {
        return msg;
    }
}
