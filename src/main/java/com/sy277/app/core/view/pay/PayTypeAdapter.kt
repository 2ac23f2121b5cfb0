/*
 * Binds each pay type's icon and name into a BaseQuickAdapter row, filling the views iv and tv. A
 * null item leaves its row unchanged.
 */
package com.sy277.app.core.view.pay

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.core.data.model.pay.PayTypeBean
import com.sy277.app.newproject.R

class PayTypeAdapter(
    layoutResId: Int,
    data: List<PayTypeBean>,
    private val rechargeFragment: RechargeFragment
) : BaseQuickAdapter<PayTypeBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: PayTypeBean?) {
        bindPayType(helper, item)
    }

    protected fun bindPayType(helper: BaseViewHolder, payTypeBean: PayTypeBean?) {
        // Bails out on a null bean, and the nullable view lookups skip any layout that lacks iv or
        // tv.
        payTypeBean ?: return
        helper.itemView?.let { itemView ->
            itemView.findViewById<ImageView?>(R.id.iv)?.setImageResource(payTypeBean.icon)
            itemView.findViewById<TextView?>(R.id.tv)?.setText(payTypeBean.name)
        }
    }
}
