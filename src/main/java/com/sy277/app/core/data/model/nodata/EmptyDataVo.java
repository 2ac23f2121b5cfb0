package com.sy277.app.core.data.model.nodata;

public class EmptyDataVo {

    private int emptyResourceId;

    public EmptyDataVo(int emptyResourceId) {
        this.emptyResourceId = emptyResourceId;
    }

    public int getEmptyResourceId() {
        return emptyResourceId;
    }
}
