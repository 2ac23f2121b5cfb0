/*
 * Holds the app-wide share-mode flag behind a static getter; it starts as false.
 */
package com.sy277.app.config;

public class AppConfig {

    /** In share mode the invite task shares the page instead of opening the invite page. */
    private static boolean shareMode;

    public static boolean isShareMode() {
        return shareMode;
    }
}
