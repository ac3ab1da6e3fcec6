/*
 * Opens SharePrefenceUtil's store at process start, before activities use it.
 */
package com.zenmeto.jiuyueliu

import android.app.Application
import com.zenmeto.jiuyueliu.utlis.SharePrefenceUtil

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        SharePrefenceUtil.init(this)
    }
}
