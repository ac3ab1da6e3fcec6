// Stand-in for Fyber's AdFormat (com.fyber), which is not served.
package com.fyber.ads

import android.content.Intent

enum class AdFormat {
    OFFER_WALL;

    companion object {
        const val EXTRA = "com.fyber.ads.AdFormat"

        fun fromIntent(intent: Intent): AdFormat? = intent.getStringExtra(EXTRA)?.let { valueOf(it) }
    }
}
