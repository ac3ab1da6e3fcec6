package com.zenmeto.jiuyueliu.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/**
 * Shows the page at url so that the user can pass its verification. After each page load the url is
 * read again with the WebView's cookies; once it no longer holds the verification page, its content
 * goes back to the caller as data.
 */
class LoginActivity : PayActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("url").orEmpty()
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, page: String?) {
                thread { check(url) }
            }
        }
    }

    private fun check(url: String) {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            CookieManager.getInstance().getCookie(url)?.let { connection.setRequestProperty("Cookie", it) }
            val content = connection.inputStream.bufferedReader().use { it.readText() }
            if (!content.contains("tiktok-verify-page")) {
                runOnUiThread {
                    setResult(RESULT_OK, Intent().putExtra("data", content))
                    finish()
                }
            }
        } catch (e: IOException) {
            Log.e(WebActivity.TAG, e.toString())
        }
    }
}
