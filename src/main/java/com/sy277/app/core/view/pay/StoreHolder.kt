/*
 * Binds one recharge amount row from a StoreBean list, restyling it on every bind by comparing its
 * position with the selected index that RechargeFragment exposes. The selected row gets orange
 * bold text and its views are disabled, while every other row gets grey regular text and enabled
 * views. The amount and currency text are written after the styling.
 */
package com.sy277.app.core.view.pay

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout
import com.sy277.app.core.data.model.pay.StoreBean
import com.sy277.app.core.view.xrlv.SimpleViewHolder
import com.sy277.app.newproject.R

/**
 * Binds one amount row. The row whose position equals RechargeFragment.getDialogAmountIndex() is
 * highlighted and made unclickable.
 */
class StoreHolder : SimpleViewHolder<StoreBean>() {

    /**
     * A null list does nothing, and a null bean at this position leaves the row as it was.
     */
    override fun bind(list: MutableList<StoreBean>?, position: Int) {
        super.bind(list, position)
        list?.let {
            val storeBean = it[position]
            storeBean?.let {
                // With no itemView the let block returns early and nothing is styled or filled.
                val itemView = itemView ?: return@let
                (itemView.findViewById(R.id.qmuiTag) as QMUIRoundRelativeLayout).visibility =
                    View.GONE

                // 选中项：高亮并禁用点击
                if (position == RechargeFragment.getDialogAmountIndex()) {
                    (itemView.findViewById(R.id.llBtnStore) as LinearLayout).isEnabled = false
                    // Each branch sets every state and style property, so a recycled row that was
                    // selected before is fully reset when it is no longer the selected one.
                    itemView.isEnabled = false
                    (itemView.findViewById(R.id.tvAmount) as TextView).setTextColor(Color.parseColor("#ff7f00"))
                    (itemView.findViewById(R.id.tvAmount) as TextView).paint.isFakeBoldText = true
                    (itemView.findViewById(R.id.tvCurrency) as TextView).setTextColor(Color.parseColor("#ff7f00"))
                    (itemView.findViewById(R.id.tvCurrency) as TextView).paint.isFakeBoldText = true

                } else {
                    (itemView.findViewById(R.id.llBtnStore) as LinearLayout).isEnabled = true
                    itemView.isEnabled = true
                    (itemView.findViewById(R.id.tvAmount) as TextView).setTextColor(Color.parseColor("#8A9099"))
                    (itemView.findViewById(R.id.tvAmount) as TextView).paint.isFakeBoldText = false
                    (itemView.findViewById(R.id.tvCurrency) as TextView).setTextColor(Color.parseColor("#8A9099"))
                    (itemView.findViewById(R.id.tvCurrency) as TextView).paint.isFakeBoldText = false
                }
                // Runs on every bind, before amountStr is read for the amount text.
                it.transformStr()
                (itemView.findViewById(R.id.tvAmount) as TextView).text = it.amountStr
                (itemView.findViewById(R.id.tvCurrency) as TextView).text = it.currency
            }

        }
    }
}
