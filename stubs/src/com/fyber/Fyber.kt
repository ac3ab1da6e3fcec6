// Stand-in for the Fyber SDK (com.fyber), which is not served: it keeps the credentials it is given.
package com.fyber

import android.app.Activity

class Fyber private constructor(val appId: String, val activity: Activity) {
    var userId: String? = null
        private set
    var securityToken: String? = null
        private set

    fun withUserId(id: String) = apply { userId = id }

    fun withSecurityToken(token: String) = apply { securityToken = token }

    fun start() = apply { started = this }

    companion object {
        var started: Fyber? = null
            private set

        fun with(appId: String, activity: Activity) = Fyber(appId, activity)
    }
}
