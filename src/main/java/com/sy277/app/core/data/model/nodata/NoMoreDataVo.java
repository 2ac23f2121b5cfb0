package com.sy277.app.core.data.model.nodata;

/** The row that ends a list. */
public class NoMoreDataVo {
}
