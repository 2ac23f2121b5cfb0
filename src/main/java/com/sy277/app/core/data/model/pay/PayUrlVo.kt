/*
 * Nests the pay page address in a nullable data object.
 */
package com.sy277.app.core.data.model.pay

import com.sy277.app.core.data.model.BaseVo

/** An order paid on a web page: the page's address. */
class PayUrlVo : BaseVo() {
    var data: DataBean? = null

    class DataBean {
        var pay_url: String? = null
    }
}
