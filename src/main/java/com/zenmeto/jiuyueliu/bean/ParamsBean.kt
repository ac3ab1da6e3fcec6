package com.zenmeto.jiuyueliu.bean

/** One header or form field that the page hands to the bridge as JSON. */
class ParamsBean(var key: String? = null, var value: String? = null)
