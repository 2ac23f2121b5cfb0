/*
 * Describes the placeholder shown for an empty list: a resource id, plus an optional layout
 * variant and top padding set by chained setters.
 */
package com.sy277.app.core.data.model.nodata;

public class EmptyDataVo {

    private int emptyResourceId;
    /**
     * layout and paddingTop stay 0 until set.
     */
    private int layout;
    private int paddingTop;

    public EmptyDataVo(int emptyResourceId) {
        this.emptyResourceId = emptyResourceId;
    }

    public int getEmptyResourceId() {
        return emptyResourceId;
    }

    /** A layout variant of the placeholder. */
    public EmptyDataVo setLayout(int layout) {
        this.layout = layout;
        return this;
    }

    /** Space above the placeholder, in pixels. */
    public EmptyDataVo setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        return this;
    }
}
