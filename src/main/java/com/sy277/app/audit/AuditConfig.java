/*
 * Global switches, readable and changeable at run time, for which parts of the audit game pages
 * appear.
 */
package com.sy277.app.audit;

/**
 * What the audit game pages show: the comment tab and Q&A, the download button, the trade tab.
 */
public class AuditConfig {

    public static boolean SHOW_COMMENT = true;
    public static boolean SHOW_DOWNLOAD = true;
    public static boolean SHOW_TRADE = true;
}
