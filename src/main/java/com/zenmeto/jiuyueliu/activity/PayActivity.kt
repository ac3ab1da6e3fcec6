/*
 * A WebView with JavaScript and DOM storage on fills the screen and loads the url extra;
 * subclasses reach it through webView and may swap its client.
 */
package com.zenmeto.jiuyueliu.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** Shows the payment page at the url it is given. */
open class PayActivity : AppCompatActivity() {
    protected lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain client keeps followed links inside this view.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra("url").orEmpty())
    }
}
