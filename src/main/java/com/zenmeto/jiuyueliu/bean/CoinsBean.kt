package com.zenmeto.jiuyueliu.bean

/** One coin pack: what CoinsFragment lists and v1/product/by_type returns. */
class CoinsBean {
    var id: Int? = null
    var IAPProductId: String? = null
    var coin = 0
    var price = 0.0
}
