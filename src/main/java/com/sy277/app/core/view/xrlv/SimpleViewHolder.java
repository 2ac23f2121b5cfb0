/*
 * Keeps one row's view and an int-keyed tag map; the base bind does nothing, so a row is filled
 * only by an override of it.
 */
package com.sy277.app.core.view.xrlv;

import android.util.SparseArray;
import android.view.View;

import java.util.List;

/**
 * Binds one row of an xrlv BaseRecyclerAdapter: itemView is the row, and the adapter's tags are
 * readable through getTag.
 */
public class SimpleViewHolder<T> {

    public View itemView;
    SparseArray<Object> tags;

    public void bind(List<T> list, int position) {
    }

    public Object getTag(int key) {
        // tags must be set before this is called; a key absent from it yields null.
        return tags.get(key);
    }
}
