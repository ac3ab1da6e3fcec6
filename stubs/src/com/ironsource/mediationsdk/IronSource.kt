// Stand-in for the IronSource SDK (com.ironsource.mediationsdk), which is not served: an SDK with no ad
// server behind it. After init the offerwall is reported unavailable, and showing it fails.
package com.ironsource.mediationsdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.OfferwallListener

object IronSource {
    private var listener: OfferwallListener? = null
    private var userId: String? = null

    fun setOfferwallListener(offerwallListener: OfferwallListener) {
        listener = offerwallListener
    }

    fun setUserId(id: String) {
        userId = id
    }

    fun init(activity: Activity, appKey: String) {
        Handler(Looper.getMainLooper()).post { listener?.onOfferwallAvailable(isOfferwallAvailable()) }
    }

    fun isOfferwallAvailable() = false

    fun showOfferwall() {
        listener?.onOfferwallShowFailed(IronSourceError(509, "Show Fail - No offerwall available"))
    }
}
