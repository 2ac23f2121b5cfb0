/*
 * Runs the coin recharge screen. After login it loads a store configuration through
 * RechargeViewModel, turns its paySort codes into the payment grid, fills one denomination list
 * per currency, keeps exchange rates and may add a fast-pay entry. Tapping a type opens either a
 * bottom sheet of sub-types (showPayTypeList) or the amount sheet (showPayPage). In the amount
 * sheet a preset or a typed amount sets selectedAmount, and the button calls submitPayment. The
 * order result goes to the Alipay or WeChat SDK, a browser page or certification. Selection state
 * lives in fragment fields, the amountReady flag and static companion indices that the adapters
 * read while binding.
 */
package com.sy277.app.core.view.pay

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.game277.btgame.R
import com.mvvm.event.LiveBus
import com.orhanobut.logger.Logger
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout
import com.sy277.app.config.Constants
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.callback.AlipayCallback
import com.sy277.app.core.callback.ApiCallback
import com.sy277.app.core.callback.PayCallback
import com.sy277.app.core.util.ToastUtils
import com.sy277.app.core.data.model.pay.PayRecommendArr
import com.sy277.app.core.data.model.pay.PayTypeBean
import com.sy277.app.core.data.model.pay.PayUrlVo
import com.sy277.app.core.data.model.pay.RateBean
import com.sy277.app.core.data.model.pay.StoreBean
import com.sy277.app.core.data.model.pay.StoreDataBean
import com.sy277.app.core.data.model.pay.StoreDataVo
import com.sy277.app.core.data.model.user.PayInfoVo
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.pay.alipay.PayManager
import com.sy277.app.core.ui.eventbus.EventCenter
import com.sy277.app.core.ui.eventbus.WxPayCallBack
import com.sy277.app.core.view.browser.BrowserFragment
import com.sy277.app.core.view.currency.CurrencyMainFragment
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.core.vm.pay.RechargeViewModel
import com.sy277.app.model.UserInfoModel
import com.sy277.app.receiver.WxPayReceiver
import com.sy277.app.utils.PackageUtils
import com.sy277.app.utils.wxpay.WeChatPayHelper
import com.tencent.mmkv.MMKV
import java.text.DecimalFormat
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 代币充值页面。
 * - 加载充值配置与支付方式。
 * - 选择支付方式与面额，发起支付，以底部弹窗展示。
 */
class RechargeFragment : BaseFragment<RechargeViewModel>() {
    /**
     * Sub-type lists shown by showPayTypeList. getPayTypeList maps mode 1 to the MyCard list, 2 to
     * the card list, 3 to the Mol list and 4 to the gash store list.
     */
    private val payListMyCard: List<PayTypeBean> by lazy { PayTypes.myCardPayTypes }
    private val payListGash: List<PayTypeBean> by lazy { PayTypes.cardPayTypes }
    private val payListMol: List<PayTypeBean> by lazy { PayTypes.molPayTypes }
    private val payListGashTel: List<PayTypeBean> by lazy { PayTypes.gashStorePayTypes }
    /**
     * Denomination lists, one per currency. setupStoreLists rebuilds them from storeData and
     * labels every StoreBean with its currency. creditStores holds storeData.credit but is
     * labelled MYR, and it is returned only for payTypeCodeId 60.
     */
    private val cnyStores = mutableListOf<StoreBean>()
    private val creditStores = mutableListOf<StoreBean>()
    private val twdStores = mutableListOf<StoreBean>()
    private val usdStores = mutableListOf<StoreBean>()
    private val myrStores = mutableListOf<StoreBean>()
    private val idrStores = mutableListOf<StoreBean>()
    private val sgdStores = mutableListOf<StoreBean>()
    private val hkdStores = mutableListOf<StoreBean>()
    private val thbStores = mutableListOf<StoreBean>()
    private val vndStores = mutableListOf<StoreBean>()
    /**
     * Copied from storeData.paypalShow. The paySort code 5 entry is left out of the grid only when
     * this equals 3.
     */
    private var paypalShow = 0
    /**
     * Becomes true when p99payShow is 0 or missing. The entries for paySort 6, 7 and 301 are added
     * only while it is false, so they appear only for a non-zero p99payShow. molEnabled follows
     * the same rule with molShow for code 8.
     */
    private var gashEnabled = true
    private var molEnabled = true
    /**
     * Payment grid contents in paySort order. The list is cleared and rebuilt on each store load
     * and handed to mAllAdapter.
     */
    private val payTypes = mutableListOf<PayTypeBean>()
    /** 用于记录快充 */
    var fastPayType: PayTypeBean? = null
        private set
    /**
     * Copied from storeData.couponIntro, or empty when that is missing.
     */
    private var couponIntro: String = ""
    /**
     * Currency of the open amount sheet. setCurrencyFor sets it when a sheet opens and the Mol
     * currency grid can change it. It is sent with the order and lets getStoreListFor pick the
     * denominations.
     */
    private var currencyCode = "TWD"
    /**
     * Multiplier from the chosen amount to the coin figure shown in daibiText. It is 1 for CNY and
     * otherwise one of the rates below. A rate of 0 (nothing loaded yet, or a missing field) shows
     * 0.00.
     */
    private var currentRate = 0f
    /**
     * Per-currency rates read from the rateArr fields named XXXCNY; a missing field gives 0.
     */
    private var twdRate = 0f
    private var usdRate = 0f
    private var myrRate = 0f
    private var hkdRate = 0f
    private var sgdRate = 0f
    private var vndRate = 0f
    private var thbRate = 0f
    private var idrRate = 0f
    /**
     * Set by pop(). Once it is true, user-info events and onReload stop refreshing this page.
     */
    private var isPopped = false
    /**
     * payDialog is the sub-type list sheet and payPageDialog is the amount sheet. The amount
     * sheet's dismiss listener shows payDialog again, so closing the amount sheet returns to the
     * list.
     */
    private var payDialog: Dialog? = null
    private var payPageDialog: Dialog? = null
    /**
     * Assigned in showPayPage; currencyAdapter is assigned only for the Mol currency grid. The
     * listeners that use them are attached to that same sheet.
     */
    private lateinit var currencyAdapter: CurrencyTypeAdapter
    private lateinit var storeAdapter: StoreAdapter
    /**
     * Views of the open amount sheet, set in showPayPage and nulled by its dismiss listener. While
     * no sheet is open, setSelectedAmountValue updates only selectedAmount.
     */
    private var customAmountEdit: EditText? = null
    private var amountText: TextView? = null
    private var rightText1: TextView? = null
    private var currencyText: TextView? = null
    private var rightText2: TextView? = null
    private var daibiText: TextView? = null
    private var rechargeButton: QMUIRoundButton? = null

    // 支付方式列表
    lateinit var mAllAdapter: BaseQuickAdapter<PayTypeBean, BaseViewHolder>

    /**
     * Becomes true after a successful store load has rebuilt the lists.
     */
    private var storeLoaded: Boolean = false
    /**
     * True while the custom-amount field is the active input. Touching the field sets it, and
     * tapping a preset or a currency clears it. CustomNumberTextWatcher ignores text changes while
     * it is false.
     */
    private var amountReady: Boolean = false
    /**
     * Zero-based index of the preset that is selected when an amount sheet opens or its currency
     * changes.
     */
    private var defaultAmountIndex = 0

    /**
     * Set when refreshUserInfo leaves for the login page. From then on, store replies and pay info
     * are ignored and login is not started again.
     */
    private var loginStarted: Boolean = false //已跳转登录页标志位
    private var storeData: StoreDataBean? = null

    /**
     * Pay type and amount that submitPayment sends. selectedAmount follows every preset tap or
     * custom edit through setSelectedAmountValue.
     */
    private var selectedPayType: PayTypeBean? = null
    private var selectedAmount: Int = 0
    /**
     * Time of the last accepted submit, used by the 3000 ms repeat-tap guard.
     */
    private var lastPayClickTime: Long = 0      //上次点击时间
    private var payInProgress: Boolean = false


    override fun getLayoutId(): Int {
        return R.layout.fragment_recharge
    }

    override fun getContentLayoutId(): Int {
        return R.id.ll_content_layout
    }

    /**
     * Sets up the title bar, the currency entry and an empty two-column payment grid, subscribes
     * to user-info events and starts the store load. The grid is filled only when loadStoreData
     * succeeds.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        hideLoading()
        setBackIcon(R.mipmap.ic_actionbar_back_white)
        setTitleColor(ContextCompat.getColor(_mActivity, R.color.white))
        initTitleBar("代币充值",true)
        val view=getLayoutView()
        if (view!=null){
            val headLayout=view.findViewById<View>(R.id.include_header)
            headLayout.setBackgroundColor(resources.getColor(R.color.main))

            val tvCurrency = view.findViewById<TextView>(R.id.tv_title)
            tvCurrency.setTextColor(resources.getColor(R.color.white))
            val qmuiLLBtn = view.findViewById<QMUIRoundLinearLayout>(R.id.qmuillBtn)
            // The rounded currency entry opens CurrencyMainFragment.
            qmuiLLBtn?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    val currencyFragment = CurrencyMainFragment()
                    start(currencyFragment)
                }

            })

            val rlvAll = view.findViewById<RecyclerView>(R.id.rlvAll)
            rlvAll?.setLayoutManager(
                GridLayoutManager(
                    _mActivity,
                    2,
                    GridLayoutManager.VERTICAL,
                    false
                )
            )
            // Starts empty; setupStoreLists later passes payTypes to this adapter.
            val data: MutableList<PayTypeBean> = ArrayList()
            mAllAdapter =
                StoreTypeAdapter(R.layout.item_grid_store_type, data, this)
            rlvAll?.setAdapter(mAllAdapter)
        }


        // Each user-info event redraws the header unless the fragment has been popped. A null
        // payload is ignored.
        LiveBus.getDefault().subscribe(Constants.EVENT_USER_INFO)
            .observe(this, Observer {
                val infoVo=it as UserInfoVo.DataBean?
                if (infoVo!=null){
                    if (!isPopped){
                        refreshUserInfo()
                    }
                }
            })

        loadInitialData()
    }

    /**
     * 加载数据
     */
    private fun loadInitialData() {
        loadStoreData()
    }

    /**
     * Whenever the page becomes visible again, any open sheet is closed and the header is redrawn.
     * Store data is not reloaded here.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        dismissAllDialogs()
        refreshUserInfo()
    }
    /**
     * 金额格式化
     */
    private fun formatAmount(amount: Double, forCurrency: Boolean): String {
        // Gives grouped text with five decimals when forCurrency is true and two otherwise; this
        // class calls it only with false. For example, 1234.5 gives 1,234.50, with separators
        // following the default locale.
        val pattern = if (forCurrency) "#,##0.00000" else "#,##0.00"
        val decimalFormat = DecimalFormat(pattern)
        return decimalFormat.format(amount)
    }
    /**
     * 提交支付信息到服务器,并处理返回结果
     */
    private fun submitPayment() {
        // With no selected type nothing happens. payTypeCodeId falls back to 0, the code that
        // top-level types carry.
        val payType = selectedPayType?.payType ?: return
        val payTypeCodeId = selectedPayType?.payTypeCodeId ?: 0
        // Type 3 orders are handed to WeChatPayHelper, so the WeChat app must be installed before
        // an order is created.
        if (payType == 3) {
            if (!PackageUtils.isWeChatInstalled(_mActivity)) {
                ToastUtils.showRes(R.string.toast_wechat_not_install)
                return
            }
        }

        // Code -2 orders go out with whatever amount is set, even 0, because showPayPage submits
        // them before any amount sheet exists. Every other code needs a positive amount.
        if (payTypeCodeId != -2 && selectedAmount <= 0) {
            return
        }

        if (selectedPayType == null) {
            ToastUtils.showRes(R.string.chuzhifangshichucuo)
            return
        }
        if (!checkLogin())
            return
        //再次检测是否快速点击
        val currTime = System.currentTimeMillis()
        // Example: an accepted tap at 10000 ms followed by a tap at 12500 ms gives a gap of 2500,
        // which is under 3000, so the second tap is refused. Refused taps do not move
        // lastPayClickTime.
        if (currTime - lastPayClickTime < 3000) {
            ToastUtils.showRes(R.string.toast_dianjipingfan)
            return
        }
        lastPayClickTime = currTime
        showLoading()
        payInProgress = false

        if (mViewModel != null) {
            // The amount is sent as a decimal string in the current currencyCode. onSuccess
            // handles orders paid through an SDK and onPayUrl handles orders paid on a web page.
            mViewModel?.createPayOrder(
                payType,
                payTypeCodeId,
                selectedAmount.toString(),
                currencyCode,
                object : PayCallback() {
                    override fun onSuccess(vo: PayInfoVo?) {
                        // A state-OK order without data only shows a toast and leaves the sheets
                        // open. Otherwise the sheets are closed before the SDK is started.
                        if (vo != null && vo.isStateOK) {
                            if (vo.data == null) {
                                ToastUtils.showText("支付数据异常")
                                return
                            }
                            dismissAllDialogs()
                            handlePayInfo(payType, vo)
                        } else if (vo != null && vo.isStateIDCheck) {
                            val string = _mActivity!!.resources.getString(R.string.string_certification_tip_2)
                            start(CertificationFragment.newInstance(string))
                        } else {
                            ToastUtils.showText(vo?.msg ?: "未知错误")
                        }
                    }

                    override fun onError(data: String?) {
                        // The error text empty_idcard means identity verification is missing, so
                        // the certification page opens instead of a toast.
                        if (data == "empty_idcard") {
                            dismissAllDialogs()
                            val string = _mActivity!!.resources.getString(R.string.string_certification_tip_2)
                            start(CertificationFragment.newInstance(string))
                        } else {
                            ToastUtils.showText(data)
                        }
                    }

                    override fun onPayUrl(urlVo: PayUrlVo?) {
                        if (urlVo == null) {
                            return
                        }
                        if (urlVo.isStateOK && urlVo.data != null) {
                            dismissAllDialogs()
                            val data = urlVo.data
                            // The pay URL (empty when null) and a store flag are written to
                            // default MMKV under BROWSER_URL and BROWSER_STORE before
                            // BrowserFragment is started.
                            MMKV.defaultMMKV().encode("BROWSER_URL", data?.pay_url ?: "")
                            MMKV.defaultMMKV().encode("BROWSER_STORE", true)
                            start(BrowserFragment())
                        } else if (urlVo.isStateIDCheck) {
                            val string =_mActivity!!.resources.getString(R.string.string_certification_tip_2)
                            start(CertificationFragment.newInstance(string))
                        } else {
                            ToastUtils.showText(urlVo.msg ?: "未知支付异常")
                        }
                    }

                    // Hides the loading view that submitPayment showed once the callback finishes.
                    override fun onAfter() {
                        super.onAfter()
                        this@RechargeFragment.hideLoading()
                    }
                })
        } else {
            // Without a view model no order is created, and an amount toast is shown instead.
            ToastUtils.showRes(R.string.toast_store_jine)
        }
    }

    /**
     * 关闭所有弹窗
     */
    private fun dismissAllDialogs(){
        // Dismisses the amount sheet first and then the list sheet. payDialog is nulled, so the
        // amount sheet's dismiss listener, which shows payDialog again, finds nothing to show.
        payPageDialog?.dismiss()
        payDialog?.dismiss()
        payPageDialog=null
        payDialog=null
    }

    /**
     * Called from onReload. It does nothing after pop(); otherwise it reloads the store
     * configuration and the header.
     */
    private fun refreshIfActive() {
        if (isPopped) return
        loadStoreData()
        refreshUserInfo()
    }

    /**
     * Fills the nickname, the balance (pingtaibi, or "0" when null) and the avatar from
     * UserInfoModel. With no user, the page pops itself and opens login. loginStarted prevents a
     * second pop and login on later calls.
     */
    private fun refreshUserInfo() {
        val infoModel = UserInfoModel.getInstance()
        val userInfo = infoModel.userInfo
        if (userInfo != null) {
            val view = getLayoutView()
            if (view!=null){
                val txtNickName = view.findViewById<TextView>(R.id.tvNickName)
                txtNickName?.text = userInfo.username ?: ""

                val tvBalance = view.findViewById<TextView>(R.id.tvBalance)
                tvBalance?.text=userInfo.pingtaibi ?: "0"
                //用户头像
                if (userInfo.user_icon.isNullOrEmpty()) {
                    // A null or empty icon URL shows the local default avatar. Otherwise Glide
                    // loads the URL with that avatar as placeholder.
                    val qmuiUserIcon =
                        view.findViewById<QMUIRadiusImageView>(R.id.qmuiUserIcon)
                    qmuiUserIcon?.setImageResource(R.mipmap.ic_user_login)
                } else {
                    val request = Glide.with(_mActivity)
                        .asBitmap()
                        .load(userInfo.user_icon)
                        .placeholder(R.mipmap.ic_user_login)
                    val qmuiUserIcon =
                        view.findViewById<QMUIRadiusImageView>(R.id.qmuiUserIcon)
                    if (qmuiUserIcon != null) {
                        request.into(qmuiUserIcon)
                    }
                }
            }
        } else if (!loginStarted) {
            // pop() runs first so isPopped is set before LoginFragment starts.
            pop()
            loginStarted = true
            start(LoginFragment())
        }
    }

    /**
     * 加载充值配置
     */
    private fun loadStoreData() {
        // Requests the configuration only for a logged-in user with a view model. A null or failed
        // reply opens certification when isStateIDCheck is true and shows the message otherwise. A
        // good reply is dropped once login has been started; otherwise it is stored and spread out
        // by setupStoreLists.
        val infoModel = UserInfoModel.getInstance()
        if (infoModel.isLogin && mViewModel != null) {
            mViewModel?.loadStores(object : ApiCallback<StoreDataVo>() {
                override fun onSuccess(data: StoreDataVo?) {
                    if (data == null || !data.isStateOK) {
                        if (data != null && data.isStateIDCheck) {
                            start(
                                CertificationFragment.newInstance(
                                    _mActivity!!.resources.getString(R.string.string_certification_tip_2)
                                )
                            )
                        } else {
                            ToastUtils.showError(data?.msg)
                        }
                        return
                    }
                    if (loginStarted) return
                    storeData = data.data
                    paypalShow = storeData?.paypalShow ?: 0
                    setupStoreLists()
                    storeLoaded = true
                }
            })
        }
    }


    /**
     * Rebuilds all state that comes from storeData: the default index, rates, flags, the payment
     * grid in paySort order, the ten denomination lists and the fast-pay entry. payTypes is
     * emptied before the null check, so with no storeData it stays empty and nothing else changes.
     */
    private fun setupStoreLists() {
        payTypes.clear()
        val storeData = storeData ?: return

        // The server index is one-based. default_amount_index 3 selects index 2, and a missing
        // value gives index 0.
        defaultAmountIndex = (storeData.default_amount_index ?: 1) - 1
        applyRates(storeData.rateArr)
        gashEnabled = (storeData.p99payShow ?: 0) == 0
        molEnabled = (storeData.molShow ?: 0) == 0
        couponIntro = storeData.couponIntro ?: ""
        // Unknown codes are skipped, and a repeated code in paySort adds a repeated grid entry.
        // Codes 6 and 7 add the same label and icon but keep their own code.
        storeData.paySort?.forEach { typeId ->
            when (typeId) {
                2 -> payTypes.add(
                    PayTypeBean(
                        R.string.recharge_type_ali,
                        R.mipmap.ic_top_up_alipay,
                        typeId,
                        0
                    )
                )
                3 -> payTypes.add(
                    PayTypeBean(
                        R.string.recharge_type6,
                        R.mipmap.ic_store_dlg_wechat,
                        typeId,
                        0
                    )
                )
                4 -> payTypes.add(
                    PayTypeBean(
                        R.string.recharge_type1,
                        R.mipmap.ic_store_dlg_mycard,
                        typeId,
                        0,
                        true
                    )
                )
                // Added unless paypalShow is 3.
                5 -> {
                    if (paypalShow != 3) {
                        payTypes.add(
                            PayTypeBean(
                                R.string.recharge_type2,
                                R.mipmap.ic_store_dlg_paypal,
                                typeId,
                                0
                            )
                        )
                    }
                }
                6, 7 -> {
                    if (!gashEnabled) {
                        payTypes.add(
                            PayTypeBean(
                                R.string.recharge_type3,
                                R.mipmap.ic_store_dlg_gash,
                                typeId,
                                0,
                                true
                            )
                        )
                    }
                }
                8 -> if (!molEnabled) {
                    payTypes.add(
                        PayTypeBean(
                            R.string.recharge_type8,
                            R.mipmap.ic_store_dlg_mol_icon,
                            typeId,
                            0,
                            true
                        )
                    )
                }
                301 -> {
                    if (!gashEnabled) {
                        payTypes.add(
                            PayTypeBean(
                                R.string.gash_dianxinzhifu,
                                R.mipmap.ic_store_dlg_gash,
                                typeId,
                                0,
                                true
                            )
                        )
                    }
                }
            }
        }
        // The grid is updated before the denomination lists are rebuilt.
        mAllAdapter.setData(payTypes)
        mAllAdapter.notifyDataSetChanged()

        // Each list is cleared and refilled, so a reload replaces its contents instead of
        // appending. A missing array leaves that currency empty.
        cnyStores.clear()
        storeData.cny?.forEach {
            cnyStores.add(StoreBean("CNY",it,""))
        }

        twdStores.clear()
        storeData.twd?.forEach {
            twdStores.add(StoreBean("TWD",it,""))
        }

        // Credit amounts are labelled MYR. This list is returned only for payTypeCodeId 60 (see
        // getStoreListFor).
        creditStores.clear()
        storeData.credit?.forEach {
            creditStores.add(StoreBean("MYR",it,""))
        }

        usdStores.clear()
        storeData.usd?.forEach {
            usdStores.add(StoreBean("USD",it,""))
        }

        myrStores.clear()
        storeData.myr?.forEach {
            myrStores.add(StoreBean("MYR",it,""))
        }

        sgdStores.clear()
        storeData.sgd?.forEach {
            sgdStores.add(StoreBean("SGD",it,""))
        }

        hkdStores.clear()
        storeData.hkd?.forEach {
            hkdStores.add(StoreBean("HKD",it,""))
        }

        idrStores.clear()
        storeData.idr?.forEach {
            idrStores.add(StoreBean("IDR",it,""))
        }

        thbStores.clear()
        storeData.thb?.forEach {
            thbStores.add(StoreBean("THB",it,""))
        }

        vndStores.clear()
        storeData.vnd?.forEach {
            vndStores.add(StoreBean("VND",it,""))
        }

        // Only the first recommendation is looked at, and only when its isSuccessPay is 1.
        // fastPayType is never cleared here, so an entry from an earlier load stays when a later
        // load has none.
        val recommendList = storeData.payRecommendArr
        if (recommendList != null && recommendList.size > 0) {
            val recommend = recommendList[0]
            if (recommend.isSuccessPay == 1) {
                fastPayType = convertRecommend(recommend)
                updateFastPayButton()
            }
        }
    }

    /**
     * When fastPayType is set, shows the fast-pay row with its icon and name. Otherwise hides the
     * row and installs a listener that does nothing.
     */
    private fun updateFastPayButton() {
        val view = getLayoutView()
        if (view!=null){
            if (fastPayType != null) {
                view.findViewById<TextView>(R.id.tvFast)?.setVisibility(View.VISIBLE)
                view.findViewById<QMUIRoundLinearLayout>(R.id.qmuiRllFast)?.setVisibility(View.VISIBLE)
                view.findViewById<ImageView>(R.id.ivFastIcon)?.setImageResource(fastPayType?.icon ?: 0)
                view.findViewById<TextView>(R.id.tvFastText)?.setText(fastPayType?.name ?: 0)
                view.findViewById<QMUIRoundLinearLayout>(R.id.qmuiRllFast)?.setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (fastPayType != null) {
                                val payTypeCodeId = fastPayType?.payTypeCodeId ?: 0
                                // For every other recommendation the amount sheet opens directly.
                                if (payTypeCodeId == 0 && fastPayType?.payType == 8) {
                                    // Razer Gold 弹出下级支付方式列表
                                    showPayTypeList(3)
                                    return
                                }
                                // 打开支付页
                                fastPayType?.let { showPayPage(it) }
                            }
                        }

                    })
            } else {
                view.findViewById<TextView>(R.id.tvFast)?.setVisibility(View.GONE)
                view.findViewById<QMUIRoundLinearLayout>(R.id.qmuiRllFast)?.setVisibility(View.GONE)
                view.findViewById<QMUIRoundLinearLayout>(R.id.qmuiRllFast)?.setOnClickListener(
                    FastPayDisabledListener()
                )
            }
        }

    }

    /**
     * A null rateArr keeps the previous rates, while a missing field inside it resets that rate to
     * 0.
     */
    private fun applyRates(rateArr: RateBean?) {
        if (rateArr != null) {
            twdRate = rateArr.TWDCNY ?: 0f
            usdRate = rateArr.USDCNY ?: 0f
            myrRate = rateArr.MYRCNY ?: 0f
            sgdRate = rateArr.SGDCNY ?: 0f
            vndRate = rateArr.VNDCNY ?: 0f
            thbRate = rateArr.THBCNY ?: 0f
            idrRate = rateArr.IDRCNY ?: 0f
            hkdRate = rateArr.HKDCNY ?: 0f
        }
    }


    /**
     * Maps a recommendation to a PayTypeBean and never yields null. A known paytypeCodeId fixes
     * both the sub-code and its parent type: 60 gives parent 8 with code 60, and 42 gives parent
     * 6. Any other code falls back on paytype with code 0. An unknown or missing paytype ends as
     * type 2 with the Alipay icon.
     */
    private fun convertRecommend(recommend: PayRecommendArr): PayTypeBean? {
        val codeId = recommend.paytypeCodeId ?: 0
        val success = recommend.isSuccessPay ?: 0
        val isSuccess: Boolean = success == 1
        return when (codeId) {
            1 -> PayTypeBean(
                R.string.recharge_type1_1,
                R.mipmap.ic_point_card,
                4,
                1,
                false,
                isSuccess,
                false
            )
            2 -> PayTypeBean(
                R.string.recharge_type1_2,
                R.mipmap.ic_vip,
                4,
                2,
                false,
                isSuccess,
                false
            )
            6 -> PayTypeBean(
                R.string.recharge_type1_6,
                R.mipmap.ic_e_cash_bag,
                4,
                6,
                false,
                isSuccess,
                false
            )
            28 -> PayTypeBean(
                R.string.recharge_type1_28,
                R.mipmap.ic_visa,
                4,
                28,
                false,
                isSuccess,
                false
            )
            42 -> PayTypeBean(
                R.string.recharge_type3_42,
                R.mipmap.ic_point_card_gash,
                6,
                42,
                false,
                isSuccess,
                false
            )
            43 -> PayTypeBean(
                R.string.recharge_type3_43,
                R.mipmap.ic_e_cash_bag_gash,
                6,
                43,
                false,
                isSuccess,
                false
            )
            44 -> PayTypeBean(
                R.string.recharge_type3_44,
                R.mipmap.ic_visa,
                6,
                44,
                false,
                isSuccess,
                false
            )
            58 -> PayTypeBean(
                R.string.recharge_type7_58,
                R.mipmap.ic_point_card,
                7,
                58,
                false,
                isSuccess,
                false
            )
            59 -> PayTypeBean(
                R.string.recharge_type7_59,
                R.mipmap.ic_e_cash_bag,
                7,
                59,
                false,
                isSuccess,
                false
            )
            60 -> PayTypeBean(
                R.string.recharge_type8_60,
                R.mipmap.ic_store_dlg_mol_credit_card,
                8,
                60,
                false,
                isSuccess,
                false
            )
            61 -> PayTypeBean(
                R.string.recharge_type3_61,
                R.mipmap.ic_store_dlg_gash,
                6,
                61,
                false,
                isSuccess,
                false
            )
            64 -> PayTypeBean(
                R.string.recharge_type3_64,
                R.mipmap.ic_store_dlg_gash,
                6,
                64,
                false,
                isSuccess,
                false
            )
            65 -> PayTypeBean(
                R.string.recharge_type3_65,
                R.mipmap.ic_store_dlg_gash,
                6,
                65,
                false,
                isSuccess,
                false
            )
            66 -> PayTypeBean(
                R.string.recharge_type3_66,
                R.mipmap.ic_store_dlg_gash,
                6,
                66,
                false,
                isSuccess,
                false
            )
            else -> {
                // A missing paytype counts as 1, which reaches the final else branch.
                val payTypeId = recommend.paytype ?: 1
                when (payTypeId) {
                    3 -> PayTypeBean(
                        R.string.recharge_type6,
                        R.mipmap.ic_store_dlg_wechat,
                        3,
                        0,
                        false,
                        isSuccess,
                        false
                    )
                    4 -> PayTypeBean(
                        R.string.recharge_type1E,
                        R.mipmap.ic_store_dlg_mycard,
                        4,
                        0,
                        false,
                        isSuccess,
                        false
                    )
                    5 -> PayTypeBean(
                        R.string.recharge_type2,
                        R.mipmap.ic_store_dlg_paypal,
                        5,
                        0,
                        false,
                        isSuccess,
                        false
                    )
                    6, 7 -> PayTypeBean(
                        R.string.recharge_type3E,
                        R.mipmap.ic_store_dlg_gash,
                        6,
                        0,
                        false,
                        isSuccess,
                        false
                    )
                    8 -> PayTypeBean(
                        R.string.recharge_type8,
                        R.mipmap.ic_store_dlg_mol_icon,
                        8,
                        0,
                        true,
                        isSuccess,
                        false
                    )
                    else -> PayTypeBean(
                        R.string.recharge_typeAliPay,
                        R.mipmap.ic_top_up_alipay,
                        2,
                        0,
                        false,
                        isSuccess,
                        false
                    )
                }
            }
        }
    }

    /**
     * Records that the page is leaving so later user-info events and onReload stop refreshing it.
     */
    override fun pop() {
        isPopped = true
        super.pop()
    }
    /**
     * 处理支付信息
     */
    private fun handlePayInfo(payType: Int, vo: PayInfoVo) {
        // Ignored once login has been started. Type 2 goes to PayManager with pay_str, using payV1
        // or payV2 according to data.version, and any other version starts nothing. Type 3 goes to
        // WeChatPayHelper with the whole data object.
        if (vo.isStateOK) {
            if (loginStarted) return
            if (payType == 2) {
                //支付宝支付
                val payStatusListener: AlipayCallback = object : AlipayCallback() {
                    // Success and cancel both reload through autoLogin; failure only logs the
                    // status and warns.
                    override fun onPaySuccess() {
                        ToastUtils.showSuccess(_mActivity, "支付成功")
                        this@RechargeFragment.reloadPayData()
                    }

                    override fun onPayCancel() {
                        ToastUtils.showWarning(_mActivity, "支付取消")
                        this@RechargeFragment.reloadPayData()

                    }

                    override fun onPayFailure(resultStatus: String) {
                        Logger.d("resultStatus:$resultStatus")
                        ToastUtils.showWarning(_mActivity, "支付失败")
                    }
                }
                if ("v1".equals(vo.data?.version, ignoreCase = true)) {
                    PayManager.getInstance().payV1(_mActivity, vo.data?.pay_str, payStatusListener)
                } else if ("v2".equals(vo.data?.version, ignoreCase = true)) {
                    PayManager.getInstance().payV2(_mActivity, vo.data?.pay_str, payStatusListener)
                }
            } else if (payType == 3) {
                //微信支付
                WeChatPayHelper.getInstance().pay(_mActivity, vo.data)
            }
        } else {
            ToastUtils.showError(vo.msg)
        }
    }

    /**
     * 处理充值事件(接收/处理)
     */
    fun onPayTypeSelected(paytype: PayTypeBean) {
        // Types 2, 3 and 5 open the amount sheet directly. The others open a sub-type list by
        // mode: 4 opens mode 1, 6 and 7 mode 2, 8 mode 3 and 301 mode 4. Any other type does
        // nothing.
        val payType = paytype.payType
        when (payType) {
            2, 3, 5 -> showPayPage(paytype)
            4 -> showPayTypeList(1)
            6, 7 -> showPayTypeList(2)
            8 -> showPayTypeList(3)
            301 -> showPayTypeList(4)
        }
    }

    /**
     * RazerGold/Gash/MyCard
     */
    private fun getPayTypeTitle(mode: Int): String {
        // Title of the sub-type sheet. Unknown modes show MyCard, which matches the fallback in
        // getPayTypeList.
        return when (mode) {
            2 -> "GASH"
            3 -> "Razer Gold"
            4 -> getString(R.string.gash_dianxinzhifu)
            else -> "MyCard"
        }
    }

    /**
     * 获取列表集合
     */
    private fun getPayTypeList(mode: Int): List<PayTypeBean> {
        // Unknown modes fall back to the MyCard list.
        return when (mode) {
            1 -> payListMyCard
            2 -> payListGash
            3 -> payListMol
            4 -> payListGashTel
            else -> payListMyCard
        }
    }

    /**
     * 根据支付方式和币种获取面额列表
     */
    private fun getStoreListFor(payType: PayTypeBean): List<StoreBean> {
        // Code 60 uses the credit list whatever the currency. Otherwise the list follows
        // currencyCode, with TWD for any unlisted code. showPayPage copies the returned field into
        // a new list before giving it to the adapter.
        if (payType.payTypeCodeId == 60) {
            return creditStores
        }
        when (currencyCode) {
            "CNY" -> return cnyStores
            "HKD" -> return hkdStores
            "IDR" -> return idrStores
            "MYR" -> return myrStores
            "SGD" -> return sgdStores
            "THB" -> return thbStores
            "TWD" -> return twdStores
            "USD" -> return usdStores
            "VND" -> return vndStores
        }
        return twdStores
    }

    /**
     * 选择充值方式
     */
    private fun showPayTypeList(mode: Int) {
        // Builds a bottom sheet that back and outside taps cannot close. Cancel dismisses it and
        // drops the reference. Picking an item hides the sheet but keeps payDialog, so the amount
        // sheet's dismiss listener can show it again.
        val rootView: View =
                View.inflate(_mActivity, R.layout.dlg_store_paytype_list, null)
        val dlg = Dialog(_mActivity, R.style.ActionSheetDialogStyle)
        dlg.setCanceledOnTouchOutside(false)
        dlg.setCancelable(false)
        rootView.findViewById<TextView?>(R.id.tvStoreDlgTitle)?.text = getPayTypeTitle(mode)
        rootView.findViewById<TextView>(R.id.tvStoreDlgCancel)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                dlg.dismiss()
                payDialog = null
            }

        })
        val rlv = rootView.findViewById<RecyclerView>(R.id.storeDlgRlv)
        rlv.setLayoutManager(LinearLayoutManager(_mActivity))
        val adapter = PayTypeAdapter(R.layout.dlg_item_paytype, getPayTypeList(mode), this)
        rlv.setAdapter(adapter)
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, v: View?, position: Int) {
                val obj = adapter.getData().get(position)
                if (obj is PayTypeBean) {
                    payDialog?.dismiss()
                    showPayPage(obj)
                }
            }

        })

        dlg.setContentView(rootView)
        val window = dlg.window
        // The sheet is shown and remembered only when it has a window. It sits at the bottom at
        // full screen width.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            val params = window.attributes
            params.y = 0
            params.horizontalMargin = 0f
            params.width = ScreenUtils.getScreenWidth()
            window.attributes = params
            dlg.show()
            payDialog = dlg
        }
    }


    /**
     * 充值金额页
     */
    private fun showPayPage(payType: PayTypeBean) {
        // Code -2 skips the sheet and submits at once. For other codes the currency is set first,
        // because the sheet labels, the denomination list and the converted amount all read
        // currencyCode and currentRate.
        selectedPayType = payType
        if (payType.payTypeCodeId == -2) {
            submitPayment()
            return
        }else{
            //设置币种
            setCurrencyFor(payType)
        }

        val rootView: View? = View.inflate(_mActivity, R.layout.dlg_store_pay_page, null)
        val dlg = Dialog(_mActivity, R.style.ActionSheetDialogStyle)
        dlg.setCanceledOnTouchOutside(false)
        dlg.setCancelable(false)
        // Drops every reference to this sheet's views so setSelectedAmountValue stops writing to
        // them, then shows the sub-type list again if one is held.
        dlg.setOnDismissListener(object : DialogInterface.OnDismissListener{
            override fun onDismiss(dialog: DialogInterface) {
                this@RechargeFragment.payPageDialog = null
                this@RechargeFragment.customAmountEdit = null
                this@RechargeFragment.rechargeButton = null
                this@RechargeFragment.amountText = null
                this@RechargeFragment.rightText1 = null
                this@RechargeFragment.currencyText = null
                this@RechargeFragment.rightText2 = null
                this@RechargeFragment.daibiText = null
                payDialog?.show()
            }

        })

        if (rootView!=null){
            customAmountEdit = rootView.findViewById<EditText>(R.id.etCustomNum)
            currencyText = rootView.findViewById<TextView>(R.id.tvCurrency)
            rightText2 = rootView.findViewById<TextView>(R.id.tvRight2)
            daibiText = rootView.findViewById<TextView>(R.id.tvDaibi)
            amountText = rootView.findViewById<TextView>(R.id.tvAmount)
            rightText1 = rootView.findViewById<TextView>(R.id.tvRight1)
            rechargeButton = rootView.findViewById<QMUIRoundButton>(R.id.qmuiBtnRecharge)
            currencyText?.text = this.currencyCode
            rightText2?.text = this.currencyCode
            rootView.findViewById<EditText>(R.id.etCustomNum).addTextChangedListener(CustomNumberTextWatcher(rootView,this,payType,dlg))
            rootView.findViewById<EditText>(R.id.etCustomNum).setOnTouchListener(CustomNumberTouchListener(rootView,this,payType,dlg))
            rootView.findViewById<TextView?>(R.id.tvStoreDlgTitle1)?.setText(payType.name)
            rootView.findViewById<QMUIRoundButton>(R.id.qmuiBtnRecharge)?.setOnClickListener(ClearCustomNumberClickListener(rootView,this,payType,dlg))
            rootView.findViewById<ImageView>(R.id.ivStoreDlgBack)?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    dlg.dismiss()
                }

            })
            // Only Mol code -1 shows the currency grid. It starts at index 0, which is MYR in
            // getCurrencyCodes and matches the MYR that setCurrencyFor picked for type 8.
            if (payType.payType == 8) {//is Mol
                if (payType.payTypeCodeId == -1) {
                    //显示货币种类
                    rootView.findViewById<TextView>(R.id.tvMolT1)?.setVisibility(View.VISIBLE)
                    val rlvMol = rootView.findViewById<RecyclerView?>(R.id.rlvMol)
                    rlvMol?.setVisibility(View.VISIBLE)
                    setCurrencyIndex(0)
                    rlvMol!!.setLayoutManager(GridLayoutManager(_mActivity, 4))
                    currencyAdapter =
                            CurrencyTypeAdapter(
                                R.layout.dlg_item_currency,
                                getCurrencyCodes(),
                                this
                            )
                    rlvMol.setAdapter(currencyAdapter)
                    currencyAdapter.setOnItemClickListener(PayTypeItemClickListener(rootView,this,payType,dlg))
                } else {
                    rootView.findViewById<TextView>(R.id.tvMolT1)?.setVisibility(View.GONE)
                    rootView.findViewById<RecyclerView?>(R.id.rlvMol)?.setVisibility(View.GONE)
                }
            } else {
                rootView.findViewById<TextView>(R.id.tvMolT1)?.setVisibility(View.GONE)
                rootView.findViewById<RecyclerView?>(R.id.rlvMol)?.setVisibility(View.GONE)
            }

            // The shared index is set before the adapter is built so the default preset appears
            // highlighted.
            setDialogAmountIndex(defaultAmountIndex)
            val rlvAmount = rootView.findViewById<RecyclerView>(R.id.storeAmountDlgRlv)
            rlvAmount.setLayoutManager(GridLayoutManager(_mActivity, 4))
            val data: MutableList<StoreBean> = ArrayList()
            data.addAll(getStoreListFor(payType))
            storeAdapter = StoreAdapter(R.layout.item_grid_store, data, this)
            rlvAmount.setAdapter(storeAdapter)
            storeAdapter.setOnItemClickListener(StoreItemClickListener(rootView,this,payType,dlg))
            // BaseQuickAdapter.getItem gives null when the list is shorter than the default index,
            // and then the amount stays 0.
            val defaultStore = storeAdapter.getItem(defaultAmountIndex)
            setSelectedAmountValue(defaultStore?.amount ?: 0)
        }
        dlg.setContentView(rootView!!)
        val window = dlg.window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            val params = window.attributes
            params.y = 0
            params.horizontalMargin = 0f
            params.width = ScreenUtils.getScreenWidth()
            window.attributes = params
            dlg.show()
            payPageDialog = dlg
        }
    }

    /**
     * Switches the open sheet to currencyCode. It resets the custom field limit to 5 digits (7 for
     * IDR and VND, so up to 9999999), selects the default preset, swaps in that currency's list
     * and rate, and sets the preset's amount. Unlisted codes use MYR. The chosen list needs an
     * entry at defaultAmountIndex, because get() reads it directly.
     */
    private fun updateAmountByCurrency() {
        customAmountEdit?.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(5)))
        setDialogAmountIndex(defaultAmountIndex)
        val defaultAmount: Int
        when (currencyCode.uppercase(Locale.getDefault())) {
            "HKD" -> {
                defaultAmount = hkdStores.get(defaultAmountIndex).amount
                storeAdapter.setData(hkdStores)
                currentRate = hkdRate
            }
            "IDR" -> {
                customAmountEdit?.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(7)))
                defaultAmount = idrStores.get(defaultAmountIndex).amount
                storeAdapter.setData(idrStores)
                currentRate = idrRate
            }
            "MYR" -> {
                defaultAmount = myrStores.get(defaultAmountIndex).amount
                storeAdapter.setData(myrStores)
                currentRate = myrRate
            }
            "SGD" -> {
                defaultAmount = sgdStores.get(defaultAmountIndex).amount
                storeAdapter.setData(sgdStores)
                currentRate = sgdRate
            }
            "THB" -> {
                defaultAmount = thbStores.get(defaultAmountIndex).amount
                storeAdapter.setData(thbStores)
                currentRate = thbRate
            }
            "TWD" -> {
                defaultAmount = twdStores.get(defaultAmountIndex).amount
                storeAdapter.setData(twdStores)
                currentRate = twdRate
            }
            "USD" -> {
                defaultAmount = usdStores.get(defaultAmountIndex).amount
                storeAdapter.setData(usdStores)
                currentRate = usdRate
            }
            "VND" -> {
                customAmountEdit?.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(7)))
                defaultAmount = vndStores.get(defaultAmountIndex).amount
                storeAdapter.setData(vndStores)
                currentRate = vndRate
            }
            else -> {
                defaultAmount = myrStores.get(defaultAmountIndex).amount
                storeAdapter.setData(myrStores)
                currentRate = myrRate
            }
        }
        setSelectedAmountValue(defaultAmount)
    }

    /**
     * Every change of the chosen amount goes through here: it stores the amount and shows the coin
     * figure. For example, amount 100 at rate 0.22 shows 22.00.
     */
    private fun setSelectedAmountValue(amount: Int) {
        selectedAmount = amount
        val converted = amount.toFloat() * currentRate
        amountText?.setText(amount.toString())
        rightText1?.setText(amount.toString())
        daibiText?.setText(formatAmount(converted.toDouble(), false))
    }

    /**
     * Types 2 and 3 use CNY at rate 1; types 4, 6 and 7 use TWD; type 5 uses USD; type 8 uses MYR.
     * Any other type keeps the previous currency and rate.
     */
    private fun setCurrencyFor(payType: PayTypeBean) {
        when (payType.payType) {
            2, 3 -> {
                currencyCode = "CNY"
                currentRate = 1f
            }
            4, 6, 7 -> {
                currencyCode = "TWD"
                currentRate = twdRate
            }
            5 -> {
                currencyCode = "USD"
                currentRate = usdRate
            }
            8 -> {
                currencyCode = "MYR"
                currentRate = myrRate
            }
        }
    }

    /**
     * Order of the Mol currency grid; currencyIndex positions refer to this list.
     */
    private fun getCurrencyCodes(): List<String> {
        return listOf("MYR", "SGD", "USD", "THB", "TWD", "HKD", "VND", "IDR")
    }

    /**
     * Handles the WeChat result event on the main thread. SUCCESS reloads through autoLogin, FAIL
     * logs and warns, CANCEL only warns, and any other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: EventCenter<*>) {
        super.onEvent(event)
        if (event.eventCode == WxPayReceiver.WX_PAY_EVENT_CODE) {
            //微信支付回调
            val result = event.data as WxPayCallBack
            if ("SUCCESS".equals(result.status, ignoreCase = true)) {
                ToastUtils.showSuccess(_mActivity, "支付成功")
                this.reloadPayData()
            } else if ("FAIL".equals(result.status, ignoreCase = true)) {
                Logger.d("resultStatus:" + result.message)
                ToastUtils.showWarning(_mActivity, "支付失败")
            } else if ("CANCEL".equals(result.status, ignoreCase = true)) {
                ToastUtils.showWarning(_mActivity, "支付取消")
            }
        }
    }

    override fun onReload() {
        super.onReload()
        refreshIfActive()
    }

    /**
     * After a payment, reloading means calling the view model's autoLogin.
     */
    private fun reloadPayData() {
        this.requestReload()
    }

    private fun requestReload() {
        if (mViewModel != null) {
            mViewModel.autoLogin()
        }
    }


    /**
     * Returns null, so getStateEventKey is null as well.
     */
    fun getEventKey(): Void? {
        return null
    }

    override fun getStateEventKey(): Any? {
        return getEventKey()
    }

    /**
     * Handles taps on the Mol currency grid. It highlights the tapped position, resets and
     * deactivates the custom field, then switches the sheet to the tapped currency code.
     */
    private class PayTypeItemClickListener(
        private val view: View,
        private val fragment: RechargeFragment,
        private val bean: PayTypeBean,
        private val dialog: Dialog,
    ) : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val itemData = adapter.data[position]
            setCurrencyIndex(position)
            fragment.currencyAdapter.notifyDataSetChanged()

            // If the custom field was active, the watcher still sees this clear and resets
            // the selected amount to 0. amountReady is lowered only afterwards.
            this.view.findViewById<EditText>(R.id.etCustomNum).setText("")
            this.view.findViewById<EditText>(R.id.etCustomNum).isCursorVisible = false
            KeyboardUtils.hideSoftInput(this.view.findViewById<EditText>(R.id.etCustomNum))
            this.view.findViewById<EditText>(R.id.etCustomNum).setBackgroundResource(com.game277.btgame.R.drawable.bg_custom_number_gray)
            fragment.amountReady = false

            if (itemData is String) {
                fragment.currencyCode = itemData
                fragment.currencyText?.text = fragment.currencyCode
                fragment.rightText2?.text = fragment.currencyCode
                fragment.updateAmountByCurrency()
            }
        }
    }

    /**
     * Fixed sub-type lists, built once on first use. Each PayTypeBean holds its parent type and a
     * sub-code. The Mol list also holds code -1, which shows the currency grid, and code -2, which
     * submits without an amount sheet.
     */
    private object PayTypes {
        val cardPayTypes by lazy {
            listOf(
                PayTypeBean(com.game277.btgame.R.string.recharge_type3_44, com.game277.btgame.R.mipmap.ic_visa, 6, 44),
                PayTypeBean(com.game277.btgame.R.string.recharge_type3_42, com.game277.btgame.R.mipmap.ic_point_card_gash, 6, 42),
                PayTypeBean(com.game277.btgame.R.string.recharge_type7_58, com.game277.btgame.R.mipmap.ic_point_card, 7, 58),
                PayTypeBean(com.game277.btgame.R.string.recharge_type3_43, com.game277.btgame.R.mipmap.ic_e_cash_bag_gash, 6, 43),
                PayTypeBean(com.game277.btgame.R.string.recharge_type7_59, com.game277.btgame.R.mipmap.ic_e_cash_bag, 7, 59),
                PayTypeBean(com.game277.btgame.R.string.recharge_type3E, com.game277.btgame.R.mipmap.ic_store_dlg_gash, 6, 0),
            )
        }
        val myCardPayTypes by lazy {
            listOf(
                PayTypeBean(com.game277.btgame.R.string.recharge_type1_28, com.game277.btgame.R.mipmap.ic_visa, 4, 28),
                PayTypeBean(com.game277.btgame.R.string.recharge_type1_1, com.game277.btgame.R.mipmap.ic_point_card, 4, 1),
                PayTypeBean(com.game277.btgame.R.string.recharge_type1_2, com.game277.btgame.R.mipmap.ic_vip, 4, 2),
                PayTypeBean(com.game277.btgame.R.string.recharge_type1_6, com.game277.btgame.R.mipmap.ic_e_cash_bag, 4, 6),
                PayTypeBean(com.game277.btgame.R.string.recharge_type1E, com.game277.btgame.R.mipmap.ic_store_dlg_mycard, 4, 0),
            )
        }
        val molPayTypes by lazy {
            listOf(
                PayTypeBean(com.game277.btgame.R.string.recharge_type8_1, com.game277.btgame.R.mipmap.ic_store_dlg_mol, 8, -1),
                PayTypeBean(com.game277.btgame.R.string.recharge_type8_2, com.game277.btgame.R.mipmap.ic_store_dlg_mol_direct_top_up, 8, -2),
                PayTypeBean(com.game277.btgame.R.string.recharge_type8_60, com.game277.btgame.R.mipmap.ic_store_dlg_mol_credit_card, 8, 60),
            )
        }
        val gashStorePayTypes by lazy {
            listOf(
                PayTypeBean(com.game277.btgame.R.string.recharge_type3_61, com.game277.btgame.R.mipmap.ic_store_dlg_gash, 6, 61),
                PayTypeBean(com.game277.btgame.R.string.recharge_type3_65, com.game277.btgame.R.mipmap.ic_store_dlg_gash, 6, 65),
                PayTypeBean(com.game277.btgame.R.string.recharge_type3_66, com.game277.btgame.R.mipmap.ic_store_dlg_gash, 6, 66),
                PayTypeBean(com.game277.btgame.R.string.recharge_type3_64, com.game277.btgame.R.mipmap.ic_store_dlg_gash, 6, 64),
            )
        }
    }

    /**
     * Applies typed custom amounts to the selection while amountReady is true.
     */
    private class CustomNumberTextWatcher(
        private val view: View,
        private val fragment: RechargeFragment,
        private val bean: PayTypeBean,
        private val dialog: Dialog,
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // While the custom field is inactive, text changes leave the selected amount untouched.
            if (!fragment.amountReady) return

            //手动设置光标所在的位置 放在文本的最后面
            val etText: EditText = view.findViewById(R.id.etCustomNum) as EditText
            etText.text?.let { Selection.setSelection(it, it.length) }
            //匹配边界空格
            val text: String = s.toString().trim { it <= ' ' }
            //去掉首位0
            if ("0" == text) {
                // A lone 0 is erased, so digits typed one by one cannot start with 0. The setText
                // call runs this watcher again with empty text, which sets the amount to 0.
                view.findViewById<EditText>(R.id.etCustomNum).setText("")
                return
            }
            //金额不为空
            if (text.isNotEmpty()) {
                if (!fragment.amountReady) {
                    fragment.amountReady = true
                }
                // Text that toIntOrNull rejects gives 0. The length filter keeps typed values
                // within Int range, e.g. at most 99999 with five digits.
                fragment.setSelectedAmountValue(text.toIntOrNull() ?: 0)
            } else {
                view.findViewById<EditText>(R.id.etCustomNum).isCursorVisible = false
                if (fragment.amountReady) {
                    fragment.setSelectedAmountValue(0)
                }
            }
        }
    }

    /**
     * Turns on the custom field on any touch event. It shows the cursor and keyboard, switches to
     * the orange background, sets amountReady and clears the preset highlight with index -1. An
     * empty field drops the amount to 0 until digits arrive. Returning true consumes the event, so
     * the EditText's own touch handling does not run.
     */
    private class CustomNumberTouchListener(
        private val view: View,
        private val fragment: RechargeFragment,
        private val bean: PayTypeBean,
        private val dialog: Dialog,
    ) : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            view.findViewById<EditText>(R.id.etCustomNum).isCursorVisible = true
            fragment.showKeyboardFor(view.findViewById<EditText>(R.id.etCustomNum))
            view.findViewById<EditText>(R.id.etCustomNum).setBackgroundResource(com.game277.btgame.R.drawable.bg_custom_number_orange)
            fragment.amountReady = true
            setDialogAmountIndex(-1)
            fragment.storeAdapter.notifyDataSetChanged()

            //判断当前是否已经输入内容 未输入则移除选择的商品金额
            val amount: String = view.findViewById<EditText>(R.id.etCustomNum).text.toString().trim { it <= ' ' }
            if (amount.isEmpty()) {
                fragment.setSelectedAmountValue(0)
            }
            return true
        }
    }

    /**
     * Handles a preset tap. It highlights the row, clears and deactivates the custom field, then
     * selects the tapped amount.
     */
    private class StoreItemClickListener(
        private val view: View,
        private val fragment: RechargeFragment,
        private val bean: PayTypeBean,
        private val dialog: Dialog,
    ) : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val itemData = adapter.data[position]
            setDialogAmountIndex(position)
            fragment.storeAdapter.notifyDataSetChanged()

            // The field is cleared while amountReady may still be true, so the watcher first sets
            // 0. The setSelectedAmountValue call below then replaces that with the preset amount.
            this.view.findViewById<EditText>(R.id.etCustomNum).setText("")
            this.view.findViewById<EditText>(R.id.etCustomNum).isCursorVisible = false
            KeyboardUtils.hideSoftInput(this.view.findViewById<EditText>(R.id.etCustomNum))
            this.view.findViewById<EditText>(R.id.etCustomNum).setBackgroundResource(com.game277.btgame.R.drawable.bg_custom_number_gray)
            fragment.amountReady = false

            if (itemData is StoreBean) {
                fragment.setSelectedAmountValue(itemData.amount)
            }
        }
    }

    /**
     * Bound to the recharge button. It hides the keyboard, then runs submitPayment with the
     * sheet's current selection.
     */
    private class ClearCustomNumberClickListener(
        private val view: View,
        private val fragment: RechargeFragment,
        private val bean: PayTypeBean,
        private val dialog: Dialog,
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            KeyboardUtils.hideSoftInput(view.findViewById<EditText>(R.id.etCustomNum))
            fragment.submitPayment()
        }
    }

    /** The fast-pay button while there is no recommendation: a tap does nothing. */
    private class FastPayDisabledListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    private fun showKeyboardFor(editText: EditText) {
        KeyboardUtils.showSoftInput(editText)
    }

    /**
     * These indices are static, so every RechargeFragment instance shares them and they outlive
     * each sheet. StoreAdapter compares each row's position with dialogAmountIndex while binding,
     * and -1 means no preset is selected.
     */
    companion object {
        private var dialogAmountIndex = 0
        fun getDialogAmountIndex(): Int {
            return dialogAmountIndex
        }

        fun setDialogAmountIndex(dialogAmountIndex: Int) {
            Companion.dialogAmountIndex = dialogAmountIndex
        }
        private var currencyIndex = 0
        fun getCurrencyIndex(): Int {
            return currencyIndex
        }

        fun setCurrencyIndex(currencyIndex: Int) {
            Companion.currencyIndex = currencyIndex
        }
        fun newInstance(): RechargeFragment {
            return RechargeFragment()
        }
    }
}
