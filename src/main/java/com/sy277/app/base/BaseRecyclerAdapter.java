/*
 * Shows a list of mixed item classes, each drawn by the AbsItemHolder bound to it in the Builder.
 * An item's class picks its view type, the type picks the binder, and that binder both makes and
 * fills the row.
 */
package com.sy277.app.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.adapter.OnItemClickListener;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of mixed items: each item class is shown by the holder bound to it in the Builder.
 */
public class BaseRecyclerAdapter extends RecyclerView.Adapter<AbsHolder> {

    /**
     * Parallel to holders: itemClasses.get(i) is drawn by holders.get(i), and i is the view type.
     */
    private final List<Class<?>> itemClasses;
    private final List<AbsItemHolder<?, ?>> holders;
    private final List<Object> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    private BaseRecyclerAdapter(List<Class<?>> itemClasses, List<AbsItemHolder<?, ?>> holders) {
        this.itemClasses = itemClasses;
        this.holders = holders;
    }

    public static class Builder<T> {

        private final List<Class<?>> itemClasses = new ArrayList<>();
        private final List<AbsItemHolder<?, ?>> holders = new ArrayList<>();

        /**
         * The first bind becomes view type 0 and the next becomes 1. If a class is bound twice,
         * the later binder is never used, because indexOf finds the first.
         */
        public Builder<T> bind(Class<?> itemClass, AbsItemHolder<?, ?> holder) {
            itemClasses.add(itemClass);
            holders.add(holder);
            return this;
        }

        public BaseRecyclerAdapter build() {
            return new BaseRecyclerAdapter(itemClasses, holders);
        }
    }

    /** Hands a value to every holder, e.g. the host page under R.id.tag_fragment. */
    public BaseRecyclerAdapter setTag(int key, Object value) {
        for (AbsItemHolder<?, ?> holder : holders) {
            holder.setTag(key, value);
        }
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Here and in the add methods only the list changes; the caller must notify the adapter.
     */
    public void clear() {
        data.clear();
    }

    public void addAllData(List<?> list) {
        data.addAll(list);
    }

    public void addData(Object item) {
        data.add(item);
    }

    @Override
    public int getItemViewType(int position) {
        // Classes are matched exactly with equals, so a subclass of a bound class gives -1. Every
        // item's class must therefore be bound.
        return itemClasses.indexOf(data.get(position).getClass());
    }

    @Override
    public AbsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One binder serves every row of its type; each row's own views live in the AbsHolder it
        // returns.
        AbsItemHolder<?, ?> holder = holders.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(holder.getLayoutResId(), parent, false);
        return holder.onCreateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AbsHolder holder, int position) {
        Object item = data.get(position);
        holders.get(getItemViewType(position)).onBindViewHolder(holder, item);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, position, item));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
