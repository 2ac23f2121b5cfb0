package com.sy277.app.audit.data.model.transaction;

import com.sy277.app.core.data.model.transaction.TradeGoodInfoVo;

/** A trade of the game on the detail page. */
public class AuditTradeGoodInfoVo extends TradeGoodInfoVo {
}
