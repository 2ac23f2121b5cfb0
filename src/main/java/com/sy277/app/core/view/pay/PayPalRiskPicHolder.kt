/*
 * Binds one cell of the PayPal risk-appeal picture grid. A bean with type 1 is the add cell: it
 * shows ivPic1, hides the delete icon, and a tap asks the fragment to pick pictures. Any other
 * bean shows a picture, loaded from localUrl when imageType is 0 and from httpUrl otherwise, plus
 * a delete icon. Taps on these cells forward the cell position to the fragment for preview or
 * deletion.
 */
package com.sy277.app.core.view.pay

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.sy277.app.core.data.model.pay.PaypalRiskPicBean
import com.sy277.app.core.view.xrlv.SimpleViewHolder
import com.sy277.app.glide.ImageLoader
import com.sy277.app.newproject.R

class PayPalRiskPicHolder : SimpleViewHolder<PaypalRiskPicBean>() {

    /**
     * Read from the item tag on each access, so clicks do nothing while the tag is unset.
     */
    private val riskRequestFragment get() = getTag(com.game277.btgame.R.id.tag_first) as PayPalRiskRequestFragment?
    /**
     * 绑定数据
     *
     * @param position 位置
     */
    override fun bind(data: List<PaypalRiskPicBean>?, position: Int) {
        super.bind(data, position)

        data?.let { mData ->
            val value = mData[position]
            value?.let { dataBean ->
                val ivPic = itemView.findViewById<ImageView>(R.id.ivPic)
                // Clears the image a recycled cell still shows before choosing what to load.
                ivPic.setImageDrawable(null)
                if(dataBean.type == 1){
                    itemView.findViewById<ImageView>(R.id.ivPic1).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.ivDelete).visibility = View.GONE
                }else{
                    itemView.findViewById<ImageView>(R.id.ivPic1).visibility = View.GONE
                    if(dataBean.imageType == 0){
                        if (TextUtils.isEmpty(dataBean.localUrl)) {
                            itemView.findViewById<ImageView>(R.id.ivPic1).setImageDrawable(null)
                        } else {
                            //使用glide加载图片
                            ImageLoader.loadImage(dataBean.localUrl,ivPic)
                        }
                    }else{
                        if (TextUtils.isEmpty(dataBean.httpUrl)) {
                            itemView.findViewById<ImageView>(R.id.ivPic1).setImageDrawable(null)
                        } else {
                            //使用glide加载图片
                            ImageLoader.loadImage(dataBean.httpUrl,ivPic)
                        }
                    }
                    itemView.findViewById<ImageView>(R.id.ivDelete).visibility = View.VISIBLE
                }
                // The listener captures the position at bind time, which is then passed to
                // previewPic.
                ivPic.setOnClickListener {
                    if(dataBean.type == 1){
                        riskRequestFragment?.selectPics()
                    }else{
                        riskRequestFragment?.previewPic(position)
                    }
                }
                // Deletion is left to the fragment, which is given the position captured at bind
                // time.
                itemView.findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
                    riskRequestFragment?.deletePic(position)
                }
            }
        }
    }

}
