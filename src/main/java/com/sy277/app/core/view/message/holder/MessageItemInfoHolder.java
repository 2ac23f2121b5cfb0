/*
 * Shows a message as a row with its title and with its content as the second line, without an
 * image.
 */
package com.sy277.app.core.view.message.holder;

import android.content.Context;

import com.sy277.app.data.message.model.MessageInfoVo;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsRowItemHolder;

/**
 * A message: title and content.
 */
public class MessageItemInfoHolder extends AbsRowItemHolder<MessageInfoVo> {

    public MessageItemInfoHolder(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(AbsHolder holder, MessageInfoVo item) {
        showRow(holder, null, item.getTitle(), item.getContent());
    }
}
