package com.sy277.app.core.data.model.pay

/** The recharge page's configuration: pay types, preset amounts per currency, rates. */
class StoreDataBean {
    var paypalShow: Int? = null
    var default_amount_index: Int? = null
    var rateArr: RateBean? = null
    var p99payShow: Int? = null
    var molShow: Int? = null
    var couponIntro: String? = null
    var paySort: List<Int>? = null
    var cny: List<Int>? = null
    var twd: List<Int>? = null
    var credit: List<Int>? = null
    var usd: List<Int>? = null
    var myr: List<Int>? = null
    var sgd: List<Int>? = null
    var hkd: List<Int>? = null
    var idr: List<Int>? = null
    var thb: List<Int>? = null
    var vnd: List<Int>? = null
    var payRecommendArr: List<PayRecommendArr>? = null
}
