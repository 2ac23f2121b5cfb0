/*
 * Describes a message tab row built in code: an icon resource, title, subtitle, unread count, and
 * an int that decides whether that count shows.
 */
package com.sy277.app.core.data.model.message;

public class TabMessageVo {

    private int iconRes;
    private String title;
    private String subTitle;
    private int unReadCount;
    /**
     * An int, not a boolean; its values are not interpreted here.
     */
    private int isShowUnReadCount;

    public TabMessageVo(int iconRes, String title, String subTitle, int unReadCount, int isShowUnReadCount) {
        this.iconRes = iconRes;
        this.title = title;
        this.subTitle = subTitle;
        this.unReadCount = unReadCount;
        this.isShowUnReadCount = isShowUnReadCount;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public int getIsShowUnReadCount() {
        return isShowUnReadCount;
    }
}
