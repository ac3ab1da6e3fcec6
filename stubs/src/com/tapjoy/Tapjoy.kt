// Stand-in for the Tapjoy SDK (com.tapjoy), which is not served: an SDK with no ad server behind it.
// It connects when given an SDK key, and every placement request answers that there is no content.
// Callbacks arrive on the main thread, as the SDK's do.
package com.tapjoy

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.Hashtable

interface TJConnectListener {
    fun onConnectSuccess()
    fun onConnectFailure()
}

interface TJActionRequest

class TJError(val code: Int, val message: String)

interface TJPlacementListener {
    fun onRequestSuccess(p0: TJPlacement?)
    fun onRequestFailure(p0: TJPlacement?, p1: TJError?)
    fun onContentReady(p0: TJPlacement?)
    fun onContentShow(p0: TJPlacement?)
    fun onContentDismiss(p0: TJPlacement?)
    fun onPurchaseRequest(p0: TJPlacement?, p1: TJActionRequest?, p2: String?)
    fun onRewardRequest(p0: TJPlacement?, p1: TJActionRequest?, p2: String?, p3: Int)
    fun onClick(p0: TJPlacement?)
}

interface TJPlacementVideoListener {
    fun onVideoStart(p0: TJPlacement?)
    fun onVideoComplete(p0: TJPlacement?)
    fun onVideoError(p0: TJPlacement?, p1: String?)
}

interface TJGetCurrencyBalanceListener {
    fun onGetCurrencyBalanceResponse(p0: String?, p1: Int)
    fun onGetCurrencyBalanceResponseFailure(p0: String?)
}

class TJPlacement(val name: String, private val listener: TJPlacementListener?) {
    private var videoListener: TJPlacementVideoListener? = null

    fun setVideoListener(listener: TJPlacementVideoListener?) {
        videoListener = listener
    }

    /**
     * Always fails with code 204 on the main thread; the SDK asks Tapjoy's servers and can
     * succeed.
     */
    fun requestContent() {
        Tapjoy.post { listener?.onRequestFailure(this, TJError(204, "No content available for placement $name")) }
    }

    /** Shows nothing: no content is ever ready. */
    fun showContent() {
    }
}

object Tapjoy {
    private val mainThread = Handler(Looper.getMainLooper())
    private val userTags = mutableSetOf<String>()
    private var debugEnabled = false

    internal fun post(callback: () -> Unit) {
        mainThread.post(callback)
    }

    fun setDebugEnabled(enabled: Boolean) {
        debugEnabled = enabled
    }

    fun clearUserTags() = userTags.clear()

    fun removeUserTag(tag: String) = userTags.remove(tag)

    fun addUserTag(tag: String) = userTags.add(tag)

    fun connect(context: Context, key: String, flags: Hashtable<String, Any?>, listener: TJConnectListener) {
        post { if (key.isNotEmpty()) listener.onConnectSuccess() else listener.onConnectFailure() }
    }

    fun getPlacement(name: String, listener: TJPlacementListener?) = TJPlacement(name, listener)

    /**
     * Empty here; in the SDK these calls track the app's session.
     */
    fun onActivityStart(activity: Activity) {
    }

    fun onActivityStop(activity: Activity) {
    }

    /**
     * Always fails, asking no server for the balance as the SDK does.
     */
    fun getCurrencyBalance(listener: TJGetCurrencyBalanceListener) {
        post { listener.onGetCurrencyBalanceResponseFailure("No currency server") }
    }
}
