package com.sy277.app.core.data.model.user

import com.sy277.app.core.data.model.BaseVo

/** An order paid in an app: Alipay's order string (version v1 or v2) or WeChat's pay request. */
class PayInfoVo : BaseVo() {
    var data: DataBean? = null

    class DataBean {
        var version: String? = null
        var pay_str: String? = null
        var appid: String? = null
        var partnerid: String? = null
        var prepayid: String? = null
        var noncestr: String? = null
        var timestamp: String? = null
        var sign: String? = null
    }
}
