/*
 * Shows a form for appealing a PayPal risk flag: the user enters a name and email, attaches
 * pictures through a grid, ticks a confirmation box and submits. The grid's adapter list keeps an
 * add slot as its last item, and every picture is inserted before it. The add slot is removed once
 * six pictures are present and restored after a deletion. The item holder calls back into
 * selectPics, previewPic and deletePic, reaching this fragment through the tag set on the adapter.
 * A submit uploads only local pictures through RechargeViewModel and moves to the result screen on
 * success.
 */
package com.sy277.app.core.view.pay

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.CheckBox
import android.widget.EditText

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.allen.library.SuperButton
import com.donkingliang.imageselector.PreviewActivity
import com.donkingliang.imageselector.entry.Image
import com.donkingliang.imageselector.utils.ImageSelectorUtils
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.callback.ApiCallback
import com.sy277.app.core.util.file.FileUnit
import com.sy277.app.core.util.file.FileUtils
import com.sy277.app.core.util.ToastUtils
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.pay.PaypalRiskPicBean
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.core.view.xrlv.BaseRecyclerAdapter
import com.sy277.app.core.vm.pay.RechargeViewModel
import com.sy277.app.model.UserInfoModel
import com.sy277.app.newproject.R

import java.io.File
import java.util.ArrayList

class PayPalRiskRequestFragment : BaseFragment<RechargeViewModel>() {

    /**
     * Assigned only in proxyClick, so selectPics, previewPic, deletePic and onActivityResult rely
     * on initView having run first.
     */
    lateinit var payPalRiskAdapter: BaseRecyclerAdapter<PaypalRiskPicBean>

    /**
     * Matches the image selector's result in onActivityResult to the request made by selectPics.
     */
    private val requestCode = 2457
    private val maxPicCount = 6

    override fun getStateEventKey(): Any? {
        return null
    }

    override fun getLayoutId(): Int {
        return com.game277.btgame.R.layout.fragment_paypal_risk_request
    }

    override fun getContentLayoutId(): Int {
        return com.game277.btgame.R.id.ll_content_layout
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        proxyClick()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun proxyClick() {
        initTitleBar()
        setTitleText("PayPal風險申訴")
        showSuccess()
        // The checks run in order: name and email present, email containing both "." and "@", at
        // least one item beyond the add slot, then the ticked box. Each failure shows a toast and
        // stops the submit.
        requireView().findViewById<SuperButton>(R.id.sbRequestPayPalRisk).setOnClickListener({
            val etEmail = requireView().findViewById<EditText>(R.id.etEmail)
            val email = etEmail.text.trim().toString()
            val etName = requireView().findViewById<EditText>(R.id.etName)
            val name = etName.text.trim().toString()
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(email)) {
                ToastUtils.show(getString(com.game277.btgame.R.string.qingshuruzhengquexinxi))
                return@setOnClickListener
            }
            if (!email.contains(".") || !email.contains("@")) {
                ToastUtils.show(getString(com.game277.btgame.R.string.qingshuruzhengquexinxi))
                return@setOnClickListener
            }
            if (payPalRiskAdapter.getItemCount() < 2) {
                ToastUtils.show(getString(com.game277.btgame.R.string.qingshangquantupian))
                return@setOnClickListener
            }
            val rbProtocol = requireView().findViewById<CheckBox>(R.id.rbProtocol)
            if (!rbProtocol.isChecked()) {
                ToastUtils.show(getString(com.game277.btgame.R.string.qinggouxuanneirongzhenshiyouxiaoxing))
                return@setOnClickListener
            }
            // A logged-out user is sent to LoginFragment, and nothing is uploaded.
            if (UserInfoModel.getInstance().isLogin()) {
                val picLists: MutableList<PaypalRiskPicBean> = payPalRiskAdapter.getData()
                val fileList = ArrayList<File>()
                for ((i, bean: PaypalRiskPicBean) in picLists.withIndex()) {
                    // The add slot (type 1) and network pictures (imageType 1) have no local file
                    // to send, so they are left out.
                    if (bean.type == 1 || bean.imageType == 1) {
                        continue
                    }
                    val localFile = File(bean.localUrl)
                    // The size in MB is truncated before the comparison, so 3.9 MB becomes 3 and
                    // passes, while 4.0 MB is rejected.
                    val size = FileUtils.getSize(localFile, FileUnit.SizeUnit.MB).toInt()
                    if (size > 3) {
                        // i is the index in the adapter list, so the toast reports the picture's
                        // position in the grid, counting from 1.
                        ToastUtils.show(
                            getString(com.game277.btgame.R.string.di) + (i + 1) +
                                getString(com.game277.btgame.R.string.zhangtupiandaxiao3)
                        )
                        return@setOnClickListener
                    }
                    fileList.add(localFile)
                }
                mViewModel?.uploadVoucher(
                    email, name, fileList,
                    object : ApiCallback<BaseVo>() {
                        override fun onSuccess(vo: BaseVo?) {
                            if (vo != null && vo.isStateOK()) {
                                // startWithPop replaces this form with the result screen, so going
                                // back does not return to the filled form.
                                startWithPop(PayPalRequestResultFragment())
                            } else {
                                ToastUtils.show(vo?.msg ?: "提交失败，请重试。")
                            }
                        }
                    })
            } else {
                start(LoginFragment())
            }
        })
        val rlvPics = requireView().findViewById<RecyclerView>(R.id.rlvPics)
        rlvPics.setLayoutManager(GridLayoutManager(_mActivity, 4))
        val list: MutableList<PaypalRiskPicBean> = ArrayList()
        // The grid starts with only this item, which is the add slot. The "itemCount - 1"
        // arithmetic elsewhere depends on it being present.
        list.add(PaypalRiskPicBean(1))
        payPalRiskAdapter = BaseRecyclerAdapter<PaypalRiskPicBean>(
            list,
            com.game277.btgame.R.layout.item_paypal_risk_pic, PayPalRiskPicHolder::class.java
        )
        // Stores this fragment on the adapter under tag_first, which is how the item holder
        // reaches the public methods below.
        payPalRiskAdapter.putTag(com.game277.btgame.R.id.tag_first, this)
        rlvPics.setAdapter(payPalRiskAdapter)
    }

    fun selectPics() {
        // Subtracts the add slot from the item count. For example, 3 pictures plus the slot gives
        // 3, and the selector is opened for 6 - 3 = 3 more.
        val hasCount = payPalRiskAdapter.itemCount - 1
        if (hasCount < maxPicCount) {
            val canSelectCount = maxPicCount - (payPalRiskAdapter.itemCount - 1)
            ImageSelectorUtils.openPhoto(_mActivity, requestCode, false, canSelectCount)
        } else {
            ToastUtils.show(
                getString(com.game277.btgame.R.string.qinzuiduoxuanqu) + maxPicCount +
                    getString(com.game277.btgame.R.string.zhangtupian)
            )
        }
    }

    /**
     * The add slot is left out of the preview list. Because the slot is always last, an adapter
     * position still points at the same picture in images.
     */
    fun previewPic(position: Int) {
        val images = ArrayList<Image>()
        for (bean in payPalRiskAdapter.getData()) {
            if (bean.type == 1) {
                continue
            }
            val image = Image()
            if (bean.imageType == 0) {
                //本地
                image.setType(0)
                image.setPath(bean.localUrl)
            } else if (bean.imageType == 1) {
                //网络
                image.setType(1)
                image.setPath(bean.httpUrl)
            }
            images.add(image)
        }
        PreviewActivity.openActivity(_mActivity, images, images, true, maxPicCount, position)
    }

    fun deletePic(position: Int) {
        //删除动作
        removeItem(position)
        //刷新添加按钮
        refreshAddButton()
    }

    /**
     * notifyDataSetChanged redraws the whole grid, not just the removed cell.
     */
    private fun removeItem(position: Int) {
        payPalRiskAdapter.remove(position)
        payPalRiskAdapter.notifyDataSetChanged()
    }

    /**
     * Keeps at most 6 pictures with no add slot, or fewer pictures with an add slot. At 7 items,
     * meaning 6 pictures plus the slot, the last item is dropped. With fewer items, a missing slot
     * is appended at the end.
     */
    fun refreshAddButton() {
        if (payPalRiskAdapter.getItemCount() >= maxPicCount + 1) {
            removeItem(payPalRiskAdapter.itemCount - 1)
        } else if (!hasAddButton()) {
            val addBean = PaypalRiskPicBean()
            addBean.setType(1)
            payPalRiskAdapter.add(addBean)
            payPalRiskAdapter.notifyDataSetChanged()
        }
    }

    fun hasAddButton(): Boolean {
        var hasAddBtn = false
        for (bean in payPalRiskAdapter.getData()) {
            if (bean.type == 1) {
                hasAddBtn = true
                break
            }
        }
        return hasAddBtn
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Responds only to this fragment's own request and ignores a missing Intent. The selected
        // paths are read from the "select_result" extra.
        if (requestCode == this.requestCode && data != null) {
            val result = data.getStringArrayListExtra("select_result")
            val picList: MutableList<PaypalRiskPicBean> = ArrayList()
            for (path in result!!) {
                val bean = PaypalRiskPicBean()
                bean.setType(0)
                bean.setImageType(0)
                bean.setLocalUrl(path)
                picList.add(bean)
            }
            // The pictures go before the add slot, which stays last.
            payPalRiskAdapter.getData().addAll(payPalRiskAdapter.itemCount - 1, picList)
            payPalRiskAdapter.notifyDataSetChanged()
            //刷新添加按钮
            refreshAddButton()
        }
    }

}
