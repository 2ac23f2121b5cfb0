/*
 * Lists the agents to rate in item_kefu_person rows, each showing a name, and marks the chosen
 * agent by colour. The choice itself is kept by the AbsChooseAdapter base in selectedPosition;
 * this adapter only reads it while binding.
 */
package com.sy277.app.core.view.kefu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.game277.btgame.R;
import com.sy277.app.adapter.abs.AbsChooseAdapter;
import com.sy277.app.core.data.model.kefu.KefuPersionListVo;

import java.util.List;

/**
 * The grid of agents to rate; the tapped agent is marked.
 */
public class KefuPersonAdapter extends AbsChooseAdapter<KefuPersionListVo.DataBean> {

    public KefuPersonAdapter(Context context, List<KefuPersionListVo.DataBean> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kefu_person;
    }

    @Override
    public AbsViewHolder wrapViewHolder(View view) {
        return new AbsViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, KefuPersionListVo.DataBean item, int position) {
        TextView name = ((AbsViewHolder) holder).findView(R.id.tv_kefu_name);
        name.setText(item.getName());
        // Only the row at selectedPosition gets color_main and all others get color_1b1b1b, so the
        // mark moves only when rows are bound again.
        name.setTextColor(ContextCompat.getColor(context, position == selectedPosition ? R.color.color_main : R.color.color_1b1b1b));
    }
}
