/*
 * Adds single selection to AbsAdapter, with -1 meaning nothing is selected. Clicking a row records
 * its position, rebinds every row so the old and new selections repaint, and then notifies the
 * listener.
 */
package com.sy277.app.adapter.abs;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AbsChooseAdapter<T> extends AbsAdapter<T> {

    protected int selectedPosition = -1;

    public AbsChooseAdapter(Context context, List<T> data) {
        super(context, data);
    }

    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public T getSelectedItem() {
        if (selectedPosition == -1) {
            // Returns null while nothing is selected.
            return null;
        }
        return data.get(selectedPosition);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // This listener replaces the one super just set, so clicks go through the selection
        // handler below instead of AbsAdapter's.
        holder.itemView.setOnClickListener(v -> onItemClicked(position, v));
    }

    private void onItemClicked(int position, View view) {
        selectedPosition = position;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onItemClick(view, selectedPosition, data.get(selectedPosition));
        }
    }
}
