/*
 * Shows the receipt page after an appeal succeeds. initView sets the title bar to 申诉成功, switches
 * to the success state, and makes the I-know button pop this fragment. No view model is supplied,
 * because provideViewModel returns providePresenter's null.
 */
package com.sy277.app.core.view.pay

import android.os.Bundle
import com.allen.library.SuperButton
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.vm.pay.RechargeViewModel
import com.sy277.app.newproject.R

/**
 * 申诉成功回执
 */
class PayPalRequestResultFragment : BaseFragment<RechargeViewModel>() {
    override fun getContentLayoutId(): Int {
        // Returns a view id for the content container, while getLayoutId names the layout that is
        // inflated.
        return com.game277.btgame.R.id.ll_content_layout
    }

    fun providePresenter(): Void? {
        return null
    }

    override fun provideViewModel(): Any? {
        return this.providePresenter()
    }
    override
    fun getLayoutId(): Int {
        return com.game277.btgame.R.layout.fragment_paypal_request_result
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initTitleBar()
        setTitleText("申诉成功")
        showSuccess()
        requireView().findViewById<SuperButton>(R.id.sbIKnow).setOnClickListener {
            pop()
        }
    }

}
