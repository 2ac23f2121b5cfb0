/*
 * Binds one account transfer record row by casting the adapter item and filling the cached views
 * in the inner ViewHolder. bindItem writes the formatted time, the points colored by sign, the
 * balance and the game name, then wires the game name click. createHolder and createViewHolder
 * build the ViewHolder, which looks up its four TextViews in item_transfer_record_list once.
 */
package com.sy277.app.core.view.transfer.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.game277.btgame.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsSimpleItemHolder;
import com.sy277.app.core.data.model.transfer.TransferRecordListVo;
import com.sy277.app.core.view.transfer.TransferRecordFragment;
import com.sy277.app.utils.TimeUtils;

/**
 * 账号转账记录
 */
public class TransferRecordItemHolder extends AbsSimpleItemHolder {

    public TransferRecordItemHolder(Context context) {
        super(context);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder viewHolder, Object o) {
        // Both casts assume the adapter pairs this holder only with TransferRecordListVo.DataBean
        // items; any other item would throw ClassCastException.
        ViewHolder holder = (ViewHolder) viewHolder;
        TransferRecordListVo.DataBean vo = (TransferRecordListVo.DataBean) o;
        bindItem(holder, vo);
    }

    public AbsHolder createHolder(View itemView) {
        return createViewHolder(itemView);
    }

    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    protected void bindItem(ViewHolder holder, TransferRecordListVo.DataBean vo) {
        // add_time is in seconds and is multiplied by 1000L as a long to get milliseconds without
        // int overflow; the pattern puts the date and the time on two lines.
        holder.timeView.setText(TimeUtils.formatTime(vo.getAdd_time() * 1000L, "yyyy-MM-dd\nHH:mm"));
        // Positive points are shown blue; zero and negative points are shown red.
        if (vo.getPoints() > 0) {
            holder.paymentView.setTextColor(ContextCompat.getColor(mContext, R.color.color_007aff));
        } else {
            holder.paymentView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff0000));
        }
        // The int cast drops any fractional part before the points are shown as text.
        holder.paymentView.setText(String.valueOf((int) vo.getPoints()));
        holder.balanceView.setText(vo.getBalance());
        holder.gameNameView.setText(vo.getGamename());
        // The listener is set again on every bind because holders are recycled, so the lambda
        // always captures the vo of the row now shown.
        holder.gameNameView.setOnClickListener(view -> onGameNameClick(vo, holder, view));
    }

    // Type 2 opens the transfer detail page, other types show the remark next to the game name
    private void onGameNameClick(TransferRecordListVo.DataBean vo, ViewHolder holder, View view) {
        if (vo.getType() == 2) {
            mFragment.start(TransferRecordFragment.newInstance(vo.getApply_id(), vo.getGamename()));
        } else {
            mFragment.showTipPopup(vo.getRemark(), holder.gameNameView);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_transfer_record_list;
    }

    public class ViewHolder extends AbsHolder {
        private TextView timeView;
        private TextView paymentView;
        private TextView balanceView;
        private TextView gameNameView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The views are found once per created row and reused on every later bind.
            timeView = itemView.findViewById(R.id.tv_time);
            paymentView = itemView.findViewById(R.id.tv_balance_payments);
            balanceView = itemView.findViewById(R.id.tv_balance);
            gameNameView = itemView.findViewById(R.id.tv_game_name);
        }
    }
}
