/*
 * Holds one nullable rate per currency; a currency missing from the answer stays null.
 */
package com.sy277.app.core.data.model.pay

/** CNY per unit of each currency. */
class RateBean {
    var TWDCNY: Float? = null
    var USDCNY: Float? = null
    var MYRCNY: Float? = null
    var SGDCNY: Float? = null
    var VNDCNY: Float? = null
    var THBCNY: Float? = null
    var IDRCNY: Float? = null
    var HKDCNY: Float? = null
}
