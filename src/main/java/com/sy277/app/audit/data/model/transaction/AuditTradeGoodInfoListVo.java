/*
 * Response body of a game's trade-list request: the base response fields plus one page of trades.
 */
package com.sy277.app.audit.data.model.transaction;

import com.sy277.app.core.data.model.BaseVo;

import java.util.List;

public class AuditTradeGoodInfoListVo extends BaseVo {

    private List<AuditTradeGoodInfoVo> data;

    public List<AuditTradeGoodInfoVo> getData() {
        return data;
    }
}
