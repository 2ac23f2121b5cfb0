/*
 * Callback for a tapped list row, given the row's view, position and bound item.
 */
package com.sy277.app.adapter;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position, Object data);
}
