/*
 * Gives each currency string to R.id.tv through BaseQuickAdapter. The row whose adapter position
 * equals RechargeFragment.getCurrencyIndex() is disabled together with its text view, and a null
 * item leaves the row as it was.
 */
package com.sy277.app.core.view.pay

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.newproject.R

class CurrencyTypeAdapter(
    layoutId: Int,
    data: List<String>,
    private val rechargeFragment: RechargeFragment
) : BaseQuickAdapter<String, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        item?.let {
            helper.itemView?.apply {
                findViewById<TextView>(R.id.tv)?.text = it
                // The position is read when convert runs, so a new index shows only after the
                // adapter rebinds.
                findViewById<TextView>(R.id.tv)?.isEnabled = RechargeFragment.getCurrencyIndex() != helper.adapterPosition
                isEnabled = RechargeFragment.getCurrencyIndex() != helper.adapterPosition
            }
        }
    }
}
