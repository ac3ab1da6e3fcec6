// Stand-in for Fyber's requesters (com.fyber), which are not served: with no ad server behind it, an
// offer wall request answers on the main thread that no ad is available, or an error when Fyber was
// not started.
package com.fyber.requesters

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.fyber.Fyber
import com.fyber.ads.AdFormat

class RequestError(val description: String)

interface RequestCallback {
    fun onAdAvailable(intent: Intent?)
    fun onAdNotAvailable(adType: AdFormat)
    fun onRequestError(e: RequestError)
}

class OfferWallRequester private constructor(private val callback: RequestCallback) {
    fun request(context: Context) {
        Handler(Looper.getMainLooper()).post {
            if (Fyber.started == null) callback.onRequestError(RequestError("The SDK was not started"))
            else callback.onAdNotAvailable(AdFormat.OFFER_WALL)
        }
    }

    companion object {
        fun create(callback: RequestCallback) = OfferWallRequester(callback)
    }
}
