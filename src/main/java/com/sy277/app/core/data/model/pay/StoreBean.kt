/*
 * Pairs a preset amount with its shown text.
 */
package com.sy277.app.core.data.model.pay

import java.text.DecimalFormat

/**
 * A preset amount in a currency; amountStr is the amount as shown, set by transformStr().
 */
class StoreBean(val currency: String, val amount: Int, var amountStr: String) {

    fun transformStr() {
        // Groups digits by thousands with no decimals, using the default locale; 12345 gives
        // 12,345 under English.
        amountStr = DecimalFormat("#,##0").format(amount)
    }
}
