package com.sy277.app.core.data.model.splash;

/**
 * The app's style from its start-up configuration: the game button colour and the game-list
 * button picture; empty for the app's own style.
 */
public class AppStyleConfigs {

    public static String BUTTON_GAME_COLOR = "";
    public static String BUTTON_GAME_LIST_URL = "";
}
