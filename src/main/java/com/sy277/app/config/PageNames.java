/*
 * Gives pages fixed string names so every caller spells a page the same way.
 */
package com.sy277.app.config;

public class PageNames {

    public static final String TASK_CENTER = "task_center";
}
