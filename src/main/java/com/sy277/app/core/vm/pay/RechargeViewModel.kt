/*
 * Forwards the recharge screen's requests to PayRepository: loading store items, uploading voucher
 * files and creating a payment order. Results arrive only through the given callbacks.
 */
package com.sy277.app.core.vm.pay

import android.app.Application
import com.sy277.app.core.callback.HttpCallback
import com.sy277.app.core.callback.PayCallback
import com.sy277.app.core.data.repository.pay.PayRepository
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.pay.StoreDataVo
import com.sy277.app.core.vm.BaseViewModel
import java.io.File
import java.util.ArrayList

class RechargeViewModel(application: Application) : BaseViewModel<PayRepository>(application) {
    fun loadStores(listener: HttpCallback<StoreDataVo>) {
        // If mRepository is null the call is skipped and the listener is never called.
        mRepository?.loadStores(listener)
    }

    fun uploadVoucher(email: String, name: String, localPathList: ArrayList<File>, callback: HttpCallback<BaseVo>) {
        mRepository?.uploadVoucher(email, name, localPathList, callback)
    }

    /**
     * All order fields go to the repository unchanged. Here, too, a null repository means the
     * callback never fires.
     */
    fun createPayOrder(payType:Int, payChannel: Int, amount:String, mCurrency:String, callback: PayCallback){
        mRepository?.createPayOrder(payType, payChannel, amount, mCurrency, callback)
    }
}
