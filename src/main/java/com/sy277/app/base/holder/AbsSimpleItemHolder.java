/*
 * Only forwards the context to AbsItemHolder's constructor, which stores it for subclasses.
 */
package com.sy277.app.base.holder;

import android.content.Context;

/**
 * An item binder for a simple row; the same as AbsItemHolder.
 */
public abstract class AbsSimpleItemHolder<T, VH extends AbsHolder> extends AbsItemHolder<T, VH> {

    public AbsSimpleItemHolder(Context context) {
        super(context);
    }
}
