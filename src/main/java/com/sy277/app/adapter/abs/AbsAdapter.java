/*
 * Base for adapters that show every item with one layout. onCreateViewHolder inflates
 * getLayoutId() and hands the view to the subclass's wrapViewHolder. onBindViewHolder sets a click
 * handler and passes the item at that position to bindItem. The data list given to the constructor
 * is held by reference, so clearData and addData change the caller's list.
 */
package com.sy277.app.adapter.abs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.adapter.OnItemClickListener;

import java.util.List;
import java.util.Objects;

public abstract class AbsAdapter<T> extends RecyclerView.Adapter {

    protected OnItemClickListener listener;
    protected Context context;
    protected List<T> data;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public AbsAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public AbsViewHolder inflateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        return wrapViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The handler captures the bound position and calls data.get(position) only when clicked,
        // so it reports whatever item sits at that index at that moment.
        holder.itemView.setOnClickListener(v -> onItemClicked(position, v));
        bindItem(holder, data.get(position), position);
    }

    private void onItemClicked(int position, View view) {
        if (listener != null) {
            listener.onItemClick(view, position, data.get(position));
        }
    }

    public void clearData() {
        // No change notification is sent here, so the caller refreshes the view after clearing.
        data.clear();
    }

    public void addData(List<T> data) {
        Objects.requireNonNull(data);
        this.data.addAll(data);
        // The inserted range starts at the old size: 5 items plus 3 gives a size of 8, so the
        // start is 8 - 3 = 5 and the count is 3.
        notifyItemRangeInserted(this.data.size() - data.size(), data.size());
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public abstract int getLayoutId();

    public abstract AbsViewHolder wrapViewHolder(View view);

    public abstract void bindItem(RecyclerView.ViewHolder holder, T item, int position);

    public static class AbsViewHolder extends RecyclerView.ViewHolder {

        public AbsViewHolder(View itemView) {
            super(itemView);
        }

        public <T extends View> T findView(int viewId) {
            return itemView.findViewById(viewId);
        }
    }
}
