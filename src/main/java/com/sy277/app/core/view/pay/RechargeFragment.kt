package com.sy277.app.core.view.pay

import android.app.Dialog
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sy277.app.core.data.model.pay.PayTypeBean
import com.sy277.app.core.data.model.pay.StoreBean
import com.sy277.app.newproject.R

/**
 * Holds the listeners and pay-type lists for the recharge dialog. They share selection through
 * selectedPayTypeIndex and selectedStoreIndex, and StoreAdapter reads selectedStoreIndex when it
 * binds rows.
 */
class RechargeFragment {
    private class PayTypeItemClickListener(
        private val view: View,
        private val fragment: RechargeFragment,
        private val bean: PayTypeBean,
        private val dialog: Dialog,
    ) : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val itemData = adapter.data[position]
            // The index is set before notifyDataSetChanged so the rebind sees the new selection.
            selectedPayTypeIndex = position
            fragment.pAdapter.notifyDataSetChanged()

            // If the custom field was active, the watcher still sees this clear and resets
            // selectedAmount to 0. amountReady is lowered only afterwards.
            this.view.findViewById<EditText>(R.id.etCustomNum).setText("")
            this.view.findViewById<EditText>(R.id.etCustomNum).isCursorVisible = false
            KeyboardUtils.hideSoftInput(this.view.findViewById<EditText>(R.id.etCustomNum))
            this.view.findViewById<EditText>(R.id.etCustomNum).setBackgroundResource(com.game277.btgame.R.drawable.bg_custom_number_gray)
            fragment.amountReady = false

            // Only String items carry a currency code. Any other item only resets the custom
            // amount.
            if (itemData is String) {
                fragment.currencyCode = itemData
                fragment.tvCurrency?.text = fragment.currencyCode
                fragment.tvRightText2?.text = fragment.currencyCode
                fragment.updateAmountByCurrency()
            }
        }
    }

    /**
     * Each list is built on first access and then reused. Entries keep the order in which they are
     * listed.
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
                PayTypeBean(com.game277.btgame.R.string.recharge_type3_61, com.game277.btgame.R.mipmap.ic_store_dlg_gash, 3, 61),
                PayTypeBean(com.game277.btgame.R.string.recharge_type3_65, com.game277.btgame.R.mipmap.ic_store_dlg_gash, 3, 65),
                PayTypeBean(com.game277.btgame.R.string.recharge_type3_66, com.game277.btgame.R.mipmap.ic_store_dlg_gash, 3, 66),
                PayTypeBean(com.game277.btgame.R.string.recharge_type3_64, com.game277.btgame.R.mipmap.ic_store_dlg_gash, 3, 64),
            )
        }
    }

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
            // While the custom field is inactive, text changes leave selectedAmount untouched.
            if (!fragment.amountReady) return

            //手动设置光标所在的位置 放在文本的最后面
            val etText: EditText = view.findViewById(R.id.etCustomNum) as EditText
            etText.text?.let { Selection.setSelection(it, it.length) }
            //匹配边界空格
            val text: String = s.toString().trim { it <= ' ' }
            //去掉首位0
            if ("0" == text) {
                view.findViewById<EditText>(R.id.etCustomNum).setText("")
                return
            }
            //金额不为空
            if (text.isNotEmpty()) {
                if (!fragment.amountReady) {
                    fragment.amountReady = true
                }
                // Text that is not numeric or is outside Int range gives 0, so "99999999999"
                // becomes 0.
                fragment.selectedAmount = text.toIntOrNull() ?: 0
            } else {
                view.findViewById<EditText>(R.id.etCustomNum).isCursorVisible = false
                if (fragment.amountReady) {
                    fragment.selectedAmount = 0
                }
            }
        }
    }

    private class CustomNumberTouchListener(
        private val view: View,
        private val fragment: RechargeFragment,
        private val bean: PayTypeBean,
        private val dialog: Dialog,
    ) : View.OnTouchListener {
        /**
         * This runs on every touch event, not only on the first tap.
         */
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            view.findViewById<EditText>(R.id.etCustomNum).isCursorVisible = true
            fragment.showKeyboardFor(view.findViewById<EditText>(R.id.etCustomNum))
            view.findViewById<EditText>(R.id.etCustomNum).setBackgroundResource(com.game277.btgame.R.drawable.bg_custom_number_orange)
            fragment.amountReady = true
            // -1 matches no row, so every preset is drawn unselected after the rebind.
            selectedStoreIndex = -1
            fragment.sAdapter.notifyDataSetChanged()

            //判断当前是否已经输入内容 未输入则移除选择的商品金额
            val amount: String = view.findViewById<EditText>(R.id.etCustomNum).text.toString().trim { it <= ' ' }
            // An amount already typed is kept. Only an empty field drops the preset amount.
            if (amount.isEmpty()) {
                fragment.selectedAmount = 0
            }
            // Consuming the event stops the EditText's own touch handling, which is why the cursor
            // and keyboard are shown by hand above.
            return true
        }
    }

    private class StoreItemClickListener(
        private val view: View,
        private val fragment: RechargeFragment,
        private val bean: PayTypeBean,
        private val dialog: Dialog,
    ) : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val itemData = adapter.data[position]
            selectedStoreIndex = position
            fragment.sAdapter.notifyDataSetChanged()

            // The field is cleared before selectedAmount is set below. In the reverse order, the
            // watcher could see the empty text while amountReady is still true and overwrite the
            // preset amount with 0.
            this.view.findViewById<EditText>(R.id.etCustomNum).setText("")
            this.view.findViewById<EditText>(R.id.etCustomNum).isCursorVisible = false
            KeyboardUtils.hideSoftInput(this.view.findViewById<EditText>(R.id.etCustomNum))
            this.view.findViewById<EditText>(R.id.etCustomNum).setBackgroundResource(com.game277.btgame.R.drawable.bg_custom_number_gray)
            fragment.amountReady = false

            if (itemData is StoreBean) {
                fragment.selectedAmount = itemData.amount
            }
        }
    }

    private class ClearCustomNumberClickListener(
        private val view: View,
        private val fragment: RechargeFragment,
        private val bean: PayTypeBean,
        private val dialog: Dialog,
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The keyboard is hidden before the payment is submitted.
            KeyboardUtils.hideSoftInput(view.findViewById<EditText>(R.id.etCustomNum))
            fragment.triggerSubmitPayment()
        }
    }
}
