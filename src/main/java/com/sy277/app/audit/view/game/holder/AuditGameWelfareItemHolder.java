package com.sy277.app.audit.view.game.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.game277.btgame.R;
import com.sy277.app.audit.data.model.game.AuditGameWelfareVo;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;

/**
 * A text row of the welfare tab.
 */
public class AuditGameWelfareItemHolder extends AbsItemHolder<AuditGameWelfareVo, AbsHolder> {

    public AuditGameWelfareItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_audit_text;
    }

    @Override
    public AbsHolder createViewHolder(View view) {
        return new AbsHolder(view);
    }

    @Override
    protected void bindItem(AbsHolder holder, AuditGameWelfareVo item) {
        ((TextView) holder.findViewById(R.id.tv_content)).setText(item.getContent());
    }
}
