/*
 * Supplies the payment-type list rows for a BaseQuickAdapter. Each row shows an icon and a name,
 * and a tap passes that row's PayTypeBean back to the RechargeFragment given to the constructor.
 */
package com.sy277.app.core.view.pay

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.core.data.model.pay.PayTypeBean
import com.sy277.app.newproject.R

class StoreTypeAdapter(
    layoutResId: Int,
    data: MutableList<PayTypeBean>,
    private val fragment: RechargeFragment?
) :
    BaseQuickAdapter<PayTypeBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: PayTypeBean?) {
        fillItem(holder, item)
    }

    fun getFragment(): RechargeFragment? {
        return fragment
    }

    /**
     * A null item leaves the row untouched, and its old click listener stays in place.
     */
    protected fun fillItem(helper: BaseViewHolder, payTypeBean: PayTypeBean?) {
        if (payTypeBean == null) return
        helper.itemView?.let { itemView ->
            itemView.findViewById<ImageView>(R.id.ivIcon)
                ?.setImageResource(payTypeBean.icon)
            itemView.findViewById<TextView>(R.id.tvName)
                ?.setText(payTypeBean.name)

            // The listener is replaced on each bind, so a recycled row reports its current item.
            // When the fragment is null, a tap does nothing.
            itemView.setOnClickListener {
                getFragment()?.onPayTypeSelected(payTypeBean)
            }
        }
    }
}
