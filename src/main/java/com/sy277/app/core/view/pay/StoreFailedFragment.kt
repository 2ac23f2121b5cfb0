/*
 * Shows a fixed "储值失败" page with no data loading; its single button starts KefuCenterFragment.
 */
package com.sy277.app.core.view.pay

import android.os.Bundle
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.view.kefu.KefuCenterFragment
import com.sy277.app.core.vm.pay.RechargeViewModel
import com.sy277.app.newproject.R

class StoreFailedFragment : BaseFragment<RechargeViewModel>() {

    /**
     * This page uses no state event key.
     */
    override fun getStateEventKey(): Nothing? = null

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        initTitleBar();
        setTitleText("储值失败")
        // The content state is shown right away because nothing needs to load.
        showSuccess()
        // The root view is read with view!!, so this step needs the fragment's view to exist
        // already.
        view!!.findViewById<QMUIRoundButton>(R.id.qmuiKefu).setOnClickListener {
            // Starts KefuCenterFragment from this page.
            start(KefuCenterFragment())
        }
    }

    override fun getLayoutId(): Int = com.game277.btgame.R.layout.fragment_store_fainled

    override fun getContentLayoutId(): Int = com.game277.btgame.R.id.ll_content_layout
}
