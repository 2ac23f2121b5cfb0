package com.sy277.app.core.data.repository.transaction;

import com.sy277.app.core.callback.HttpCallback;
import com.sy277.app.core.data.model.transaction.TradeGoodInfoListVo;
import com.sy277.app.core.data.repository.BaseRepository;

import java.util.Map;

public class TransactionRepository extends BaseRepository {

    /** params: scene, page, pagecount. */
    public void getTradeGoodList(Map<String, String> params, HttpCallback<TradeGoodInfoListVo> callback) {
        post("trade_list", params, TradeGoodInfoListVo.class, callback);
    }
}
