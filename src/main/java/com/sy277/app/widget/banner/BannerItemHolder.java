/*
 * Binds a banner list row to its first banner's picture and opens that banner's target when
 * tapped, using helpers from AbsRowItemHolder.
 */
package com.sy277.app.widget.banner;

import android.content.Context;

import com.sy277.app.core.data.model.banner.BannerListVo;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsRowItemHolder;

/**
 * The banners: the first picture; a tap opens where it leads.
 */
public class BannerItemHolder extends AbsRowItemHolder<BannerListVo> {

    public BannerItemHolder(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(AbsHolder holder, BannerListVo item) {
        // Null or empty data leaves the row unbound, with neither a picture nor a listener set.
        if (item.getData() != null && !item.getData().isEmpty()) {
            showRow(holder, item.getData().get(0).getPic(), null, null);
            holder.itemView.setOnClickListener(v -> appJump(item.getData().get(0)));
        }
    }
}
