/*
 * Names the event keys that senders and receivers share, so both sides use the same string.
 */
package com.sy277.app.config;

public class Constants {

    /** LiveBus key: the logged-in user changed (the new UserInfoVo.DataBean, null on logout). */
    public static final String EVENT_USER_INFO = "EVENT_USER_INFO";

    /** State event key of the audit game detail page. */
    public static final String AUDIT_GAME_DETAIL_STATE_KEY = "AUDIT_GAME_DETAIL_STATE_KEY";
}
