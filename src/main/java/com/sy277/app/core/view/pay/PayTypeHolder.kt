/*
 * Fills one pay type row for the xrlv adapter by setting the icon on iv and the name on tv.
 */
package com.sy277.app.core.view.pay

import android.widget.ImageView
import android.widget.TextView

import com.sy277.app.core.data.model.pay.PayTypeBean
import com.sy277.app.core.view.xrlv.SimpleViewHolder
import com.sy277.app.newproject.R

class PayTypeHolder : SimpleViewHolder<PayTypeBean>() {

    override fun bind(list: List<PayTypeBean>?, position: Int) {
        super.bind(list, position)
        list ?: return
        // Returns early on a null list or a null entry, leaving the row as it was.
        val payTypeBean = list[position] ?: return
        itemView?.findViewById<ImageView?>(R.id.iv)?.setImageResource(payTypeBean.icon)
        itemView?.findViewById<TextView?>(R.id.tv)?.setText(payTypeBean.name)
    }

}
