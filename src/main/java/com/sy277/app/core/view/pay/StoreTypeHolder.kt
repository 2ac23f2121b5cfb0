/*
 * Binds payment-type rows like StoreTypeAdapter but inside the SimpleViewHolder list. It finds its
 * RechargeFragment through a view tag rather than a constructor argument, and that tag must be set
 * before a tap can reach the fragment.
 */
package com.sy277.app.core.view.pay

import android.widget.ImageView
import android.widget.TextView
import com.sy277.app.core.data.model.pay.PayTypeBean
import com.sy277.app.core.view.xrlv.SimpleViewHolder
import com.sy277.app.newproject.R

class StoreTypeHolder : SimpleViewHolder<PayTypeBean>() {

    public fun getFragment(): RechargeFragment? {
        // Reads the tag_first tag. A missing tag gives null, and a tag of another type fails the
        // cast.
        return getTag(com.game277.btgame.R.id.tag_first) as RechargeFragment?
    }

    override fun bind(list: MutableList<PayTypeBean>?, position: Int) {
        super.bind(list, position)
        if (list == null) {
            return
        }
        val payTypeBean = list[position]
        payTypeBean?.let {
            val itemView = itemView ?: return@let
            itemView.findViewById<ImageView>(R.id.ivIcon)
                ?.setImageResource(payTypeBean.icon)
            itemView.findViewById<TextView>(R.id.tvName)
                ?.setText(payTypeBean.name)

            // Each bind replaces the listener, so the click always carries this row's bean.
            itemView.setOnClickListener {
                getFragment()?.onPayTypeSelected(payTypeBean)
            }
        }

    }
}
