package com.zenmeto.jiuyueliu.bean

/** What v3/app/version returns: the page WebActivity shows and the offerwall keys. */
class SystemInfo {
    var h5url: String? = null
    var tapjoykey: String? = null
    var ironskey: String? = null
}
