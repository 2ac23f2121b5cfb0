/*
 * Binds one currency label and disables the text view and the row at the index from
 * RechargeFragment.getCurrencyIndex(); all other rows stay enabled.
 */
package com.sy277.app.core.view.pay

import android.widget.TextView
import com.sy277.app.core.view.xrlv.SimpleViewHolder
import com.sy277.app.newproject.R

class CurrencyHolder : SimpleViewHolder<String>() {

    override fun bind(data: List<String>?, position: Int) {
        super.bind(data, position)
        data?.get(position)?.let {
            itemView?.apply {
                findViewById<TextView>(R.id.tv)?.text = it
                // The state is set only at bind time, so rows change only after a rebind.
                findViewById<TextView>(R.id.tv)?.isEnabled = RechargeFragment.getCurrencyIndex() != position
                isEnabled = RechargeFragment.getCurrencyIndex() != position
            }
        }
    }
}
