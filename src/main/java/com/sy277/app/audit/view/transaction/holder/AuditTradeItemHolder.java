/*
 * Reuses the general trade row holder unchanged, giving the detail page's trade list its own
 * holder type.
 */
package com.sy277.app.audit.view.transaction.holder;

import android.content.Context;

import com.sy277.app.core.view.transaction.holder.TradeItemHolder;

/**
 * A trade of the game on the detail page, shown as any trade.
 */
public class AuditTradeItemHolder extends TradeItemHolder {

    public AuditTradeItemHolder(Context context) {
        super(context);
    }
}
