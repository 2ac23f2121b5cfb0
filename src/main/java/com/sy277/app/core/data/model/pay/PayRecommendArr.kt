/*
 * All fields are nullable and start null, so a missing value stays null.
 */
package com.sy277.app.core.data.model.pay

/** A recommended pay type, from the user's last payment. */
class PayRecommendArr {
    var paytypeCodeId: Int? = null
    var isSuccessPay: Int? = null
    var paytype: Int? = null
}
