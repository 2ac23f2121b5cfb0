package com.sy277.app.core.data.model.pay

import com.sy277.app.core.data.model.BaseVo

class StoreDataVo : BaseVo() {
    var data: StoreDataBean? = null
}
