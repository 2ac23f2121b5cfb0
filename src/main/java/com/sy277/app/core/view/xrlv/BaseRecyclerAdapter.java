/*
 * Adapts a list to rows that all share one layout. onCreateViewHolder builds a SimpleViewHolder of
 * the given class by reflection, gives it the inflated row and the adapter's tag map, and wraps it
 * in a RowHolder. onBindViewHolder then passes that holder the whole list and the position.
 */
package com.sy277.app.core.view.xrlv;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A single-layout list: each row is bound by a new instance of the given SimpleViewHolder class,
 * which can read the tags put on the adapter.
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.RowHolder<T>> {

    private final List<T> data;
    private final int layoutRes;
    private final Class<? extends SimpleViewHolder<T>> holderClass;
    /**
     * One map is shared by every holder, so a tag put after rows exist is still seen by them.
     */
    private final SparseArray<Object> tags = new SparseArray<>();

    public BaseRecyclerAdapter(List<T> data, int layoutRes, Class<? extends SimpleViewHolder<T>> holderClass) {
        // The list is kept as passed, not copied, so outside changes to it change what the rows
        // show.
        this.data = data;
        this.layoutRes = layoutRes;
        this.holderClass = holderClass;
    }

    public void putTag(int key, Object value) {
        tags.put(key, value);
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Changes the list only; the caller has to notify the adapter for the shown rows to follow,
     * and the same holds for add.
     */
    public void remove(int position) {
        data.remove(position);
    }

    public void add(T item) {
        data.add(item);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RowHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // The holder class needs a no-argument constructor it can reach; any reflection
            // failure is thrown on as IllegalStateException.
            SimpleViewHolder<T> holder = holderClass.newInstance();
            // Inflated without attaching, because the RecyclerView adds the row itself.
            holder.itemView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            holder.tags = tags;
            return new RowHolder<>(holder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(RowHolder<T> holder, int position) {
        holder.holder.bind(data, position);
    }

    /**
     * Wraps the holder so the RecyclerView handles its item view.
     */
    static class RowHolder<T> extends RecyclerView.ViewHolder {

        private final SimpleViewHolder<T> holder;

        RowHolder(SimpleViewHolder<T> holder) {
            super(holder.itemView);
            this.holder = holder;
        }
    }
}
