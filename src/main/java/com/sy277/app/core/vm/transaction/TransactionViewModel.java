/*
 * Passes trade good list queries on to TransactionRepository, with the reply going to the caller's
 * callback.
 */
package com.sy277.app.core.vm.transaction;

import android.app.Application;

import com.sy277.app.core.callback.HttpCallback;
import com.sy277.app.core.data.model.transaction.TradeGoodInfoListVo;
import com.sy277.app.core.data.repository.transaction.TransactionRepository;
import com.sy277.app.core.vm.BaseViewModel;

import java.util.TreeMap;

public class TransactionViewModel extends BaseViewModel<TransactionRepository> {

    public TransactionViewModel(Application application) {
        super(application);
    }

    public void getTradeGoodList(TreeMap<String, String> params, HttpCallback<TradeGoodInfoListVo> callback) {
        // The caller builds the query as a TreeMap, and it is handed over as is, so its keys stay
        // in sorted order.
        mRepository.getTradeGoodList(params, callback);
    }
}
