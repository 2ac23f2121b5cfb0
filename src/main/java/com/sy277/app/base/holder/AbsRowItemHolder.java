/*
 * Draws items as a standard feed row of picture, title and second line. Subclasses write only
 * bindItem and call showRow with values from their item. The layout and a plain AbsHolder come
 * from this class.
 */
package com.sy277.app.base.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.game277.btgame.R;

/**
 * An item binder for a plain row: an optional picture, a title and a second line.
 */
public abstract class AbsRowItemHolder<T> extends AbsItemHolder<T, AbsHolder> {

    public AbsRowItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_feed_row;
    }

    @Override
    public AbsHolder createViewHolder(View view) {
        return new AbsHolder(view);
    }

    /** Shows a row: picture (null for none), title and second line. */
    protected void showRow(AbsHolder holder, String pic, String title, String subTitle) {
        ImageView image = holder.findViewById(R.id.iv_row_pic);
        // Only null hides the picture; an empty string still shows the view and is handed to
        // Glide.
        image.setVisibility(pic == null ? View.GONE : View.VISIBLE);
        if (pic != null) {
            // The placeholder shows while the picture loads and again if the load fails.
            Glide.with(mContext).load(pic).placeholder(R.mipmap.ic_placeholder).error(R.mipmap.ic_placeholder).into(image);
        }
        ((TextView) holder.findViewById(R.id.tv_row_title)).setText(title);
        TextView sub = holder.findViewById(R.id.tv_row_sub);
        // A null or empty second line is hidden.
        sub.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        sub.setText(subTitle);
    }
}
