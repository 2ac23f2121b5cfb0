/*
 * Binds one preset denomination to each grid cell. A cell is drawn as selected, with the highlight
 * color, fake bold and disabled state, when its adapter position equals RechargeFragment's static
 * dialog amount index. To move the highlight, callers set that index and then notify the adapter.
 * All other cells are reset to the grey enabled style because cell views are reused.
 */
package com.sy277.app.core.view.pay

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout
import com.sy277.app.core.data.model.pay.StoreBean
import com.sy277.app.newproject.R

class StoreAdapter(
    pageLayoutId: Int, data: List<StoreBean>,
    private val fragment: RechargeFragment?
) :
    BaseQuickAdapter<StoreBean, BaseViewHolder>(pageLayoutId, data) {
    override fun convert(helper: BaseViewHolder, bean: StoreBean?) {
        bindStoreItem(helper, bean)
    }

    private fun bindStoreItem(helper: BaseViewHolder?, bean: StoreBean?) {
        if (bean == null) return
        val itemView = helper?.itemView ?: return

        // The tag view is hidden on every cell.
        itemView.findViewById<QMUIRoundRelativeLayout>(R.id.qmuiTag).visibility = View.GONE
        // Only the row whose position equals the shared dialog amount index is highlighted, and -1
        // highlights none.
        if (helper.adapterPosition == RechargeFragment.getDialogAmountIndex()) {
            itemView.findViewById<LinearLayout>(R.id.llBtnStore).apply {
                isEnabled = false
            }
            itemView.apply {
                isEnabled = false
            }
            itemView.findViewById<TextView>(R.id.tvAmount).apply {
                setTextColor(Color.parseColor("#288DFF"))
                paint.isFakeBoldText = true
            }
            itemView.findViewById<TextView>(R.id.tvCurrency).apply {
                setTextColor(Color.parseColor("#288DFF"))
                paint.isFakeBoldText = true
            }
        } else {
            itemView.findViewById<LinearLayout>(R.id.llBtnStore).apply {
                isEnabled = true
            }
            itemView.apply {
                isEnabled = true
            }
            itemView.findViewById<TextView>(R.id.tvAmount).apply {
                setTextColor(Color.parseColor("#8A9099"))
                paint.isFakeBoldText = false
            }
            itemView.findViewById<TextView>(R.id.tvCurrency).apply {
                setTextColor(Color.parseColor("#8A9099"))
                paint.isFakeBoldText = false
            }
        }

        // transformStr() runs before amountStr is read; the currency label comes straight from the
        // StoreBean.
        bean.transformStr()
        itemView.findViewById<TextView>(R.id.tvAmount).text = bean.amountStr
        itemView.findViewById<TextView>(R.id.tvCurrency).text = bean.currency
    }
}
