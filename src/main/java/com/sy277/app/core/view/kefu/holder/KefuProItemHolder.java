/*
 * Shows a customer-service question as a row with only its title, through the row base's showRow.
 */
package com.sy277.app.core.view.kefu.holder;

import android.content.Context;

import com.sy277.app.core.data.model.kefu.KefuInfoVo;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsRowItemHolder;

/**
 * A customer-service question.
 */
public class KefuProItemHolder extends AbsRowItemHolder<KefuInfoVo.ItemsBean> {

    public KefuProItemHolder(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(AbsHolder holder, KefuInfoVo.ItemsBean item) {
        // No image and no second line are given, so both are passed as null.
        showRow(holder, null, item.getTitle(), null);
    }
}
