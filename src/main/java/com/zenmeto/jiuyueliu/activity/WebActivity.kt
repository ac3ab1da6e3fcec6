package com.zenmeto.jiuyueliu.activity

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.fastjson.JSON

import com.android.billingclient.api.SkuDetails
import com.fyber.Fyber
import com.fyber.ads.AdFormat
import com.fyber.requesters.OfferWallRequester
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.OfferwallListener
import com.tapjoy.TJActionRequest
import com.tapjoy.TJConnectListener
import com.tapjoy.TJError
import com.tapjoy.TJGetCurrencyBalanceListener
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.TJPlacementVideoListener
import com.tapjoy.Tapjoy
import com.zenmeto.jiuyueliu.R
import com.zenmeto.jiuyueliu.bean.ParamsBean
import com.zenmeto.jiuyueliu.utlis.BaseObserver
import com.zenmeto.jiuyueliu.utlis.DialogLoading
import com.zenmeto.jiuyueliu.utlis.LogUtils
import com.zenmeto.jiuyueliu.utlis.RetrofitManager
import com.zenmeto.jiuyueliu.utlis.SharePrefenceUtil

import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Hashtable
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.SkuDetailsParams

import kotlinx.android.synthetic.main.activity_web.*
import org.jetbrains.anko.doAsync
import org.jsoup.HttpStatusException
import org.jsoup.Jsoup
import org.jsoup.internal.StringUtil

import com.fyber.requesters.RequestCallback
import com.fyber.requesters.RequestError

class WebActivity : AppCompatActivity(), ConsumeResponseListener, TJPlacementListener,
    TJGetCurrencyBalanceListener,
    TJPlacementVideoListener, RequestCallback, OfferwallListener {
    private var mbillingClient: BillingClient? = null
    private var examplePlacement: TJPlacement? = null
    private var placement = "coins"
    private var dialog: Dialog? = null
    private var googleId = ""
    private var reg1: String? = null
    private var reg2: String? = null
    private var isFollow = false

    var offwallIntent: Intent? = null
    val OFFERWALL_REQUEST_CODE = 8795

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        dialog = DialogLoading.loading(this)
        googlePlay()
        webView?.settings?.javaScriptEnabled = true
        webView.addJavascriptInterface(WebApi(), "web")
        webView.settings.useWideViewPort = true
        webView.settings.domStorageEnabled = true
        webView?.setBackgroundColor(Color.TRANSPARENT)
        webView?.setBackgroundResource(R.drawable.branded_launch_screens)
        webView.settings.setSupportZoom(true)
        webView.settings.loadWithOverviewMode = true
        webView.loadUrl(SharePrefenceUtil.getStringValue("h5url"))
        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                runOnUiThread {
                    webView.loadUrl(
                        "javascript:getPackageAndLang('lddan.tik.followers','1.2','" + SharePrefenceUtil.getStringValue(
                            "first"
                        ) + "','" + Locale.getDefault().language + "_" + Locale.getDefault().country + "')"
                    )
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            // Pages of other sites do not open here, where the web bridge would reach them.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return Uri.parse(url).host != Uri.parse(SharePrefenceUtil.getStringValue("h5url")).host
            }
        }
        RetrofitManager.summary(object : BaseObserver<String>() {
            override fun onSuccess(msg: String?, data: String?) {
            }

            override fun onFailed(msg: String?, errorCode: Int?) {
            }
        })
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        bundle.putString("event_sign_up", "event_sign_up")
        firebaseAnalytics.logEvent("event_sign_up", bundle)
    }

    companion object {
        const val TAG = "sss"
    }

    private fun googlePlay() {
        mbillingClient =
            BillingClient.newBuilder(this).setListener { billingResult, list ->
                if (billingResult.responseCode == 0 &&
                    list != null
                ) {
                    for (purchase in list) {
                        if (purchase.skus[0] == googleId) {
                            mbillingClient?.consumeAsync(
                                ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build(),
                                this
                            )
                        }
                    }
                }
            }.enablePendingPurchases()
                .build()
        mbillingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                Log.e("connect success", "googlePay connect success!")
            }

            override fun onBillingServiceDisconnected() {
                Log.e("connect failed", "googlePay connect Failed!")
            }
        })
    }

    fun queryOneTimeProducts() {
        val skuList: MutableList<String> =
            ArrayList()
        skuList.add(googleId)
        val skuDetailsParamsBuilder =
            SkuDetailsParams.newBuilder()
        skuDetailsParamsBuilder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        mbillingClient?.querySkuDetailsAsync(
            skuDetailsParamsBuilder.build()
        ) { billingResult, skuDetailsList ->
            if (skuDetailsList != null) {
                for (skuDetails:SkuDetails in skuDetailsList) {
                    Log.e("sssk", skuDetails.sku)
                    if (skuDetails.sku == googleId) {
                        launchPurchaseFlow(skuDetails)
                    }
                }
            } else {
                Log.i(TAG, "No\u00a0sku\u00a0found\u00a0from\u00a0query")
            }
        }
    }

    fun queryProducts(productIds: String) {
        val skuList: MutableList<String> =
            ArrayList()
        val split = productIds.split(",").toTypedArray()
        skuList.addAll(listOf(*split))
        val skuDetailsParamsBuilder =SkuDetailsParams.newBuilder()
        skuDetailsParamsBuilder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        mbillingClient?.querySkuDetailsAsync(
            skuDetailsParamsBuilder.build()
        ) { billingResult, skuDetailsList ->
            if (skuDetailsList != null) {
                val skuStr = JSON.toJSONString(skuDetailsList)
                runOnUiThread {
                    webView?.loadUrl("javascript:getSkuDetails('" + escapeJsChars(skuStr) + "')")
                }
            } else {
                Log.i(TAG, "No\u00a0sku\u00a0found\u00a0from\u00a0query")
            }
        }
    }

    fun launchPurchaseFlow(skuDetails: SkuDetails) {
        val params = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        val responseCode = mbillingClient?.launchBillingFlow(
            this,
            params
        )?.responseCode
        Log.i(TAG, "launchPurchaseFlow\u00a0result\u00a0$responseCode")
    }

    // Prefixes every character that has a special meaning in query syntax with a backslash.
    fun escapeQueryChars(s: String): String {
        if (StringUtil.isBlank(s)) {
            return s
        }
        val sb = StringBuilder()
        for (c in s) {
            if (c == '\\' || c == '+' || c == '-' || c == '!' || c == '(' || c == ')'
                || c == ':' || c == '^' || c == '[' || c == ']' || c == '"'
                || c == '{' || c == '}' || c == '~' || c == '*' || c == '?'
                || c == '|' || c == '&' || c == ';' || c == '/' || c == '.'
                || c == '$' || Character.isWhitespace(c)
            ) {
                sb.append('\\')
            }
            sb.append(c)
        }
        return sb.toString()
    }

    // Escapes text for a single-quoted string in the javascript: calls to the page.
    private fun escapeJsChars(s: String?): String? =
        s?.replace("\\", "\\\\")?.replace("'", "\\'")?.replace("\n", "\\n")?.replace("\r", "\\r")

    fun getData(
        url: String,
        header: String,
        params: String,
        type: String
    ) {
        try {
            val urls = URL(url)
            val connection = urls.openConnection() as HttpURLConnection
            connection.setRequestProperty(
                "Content-Type",
                "application/json"
            )
            connection.connectTimeout = 30000
            connection.readTimeout = 5000
            connection.requestMethod = "GET"
            if (header.isNotEmpty()) {
                val headerList = Gson().fromJson<List<ParamsBean>>(
                    header, object : TypeToken<List<ParamsBean>>() {}.type
                )
                for (bean in headerList) {
                    connection.setRequestProperty(bean.key, bean.value)
                }
            }
            connection.connect()
            val responseCode = connection.responseCode
            if (responseCode == HttpURLConnection.HTTP_OK) {
                //得到输入流
                val inputStream = connection.inputStream
                val inputStreamReader =
                    InputStreamReader(inputStream, "utf-8")
                val reader = BufferedReader(inputStreamReader)
                val sb = StringBuffer()
                var line: String? = null
                while (reader.readLine().also { line = it } != null) {
                    sb.append(line)
                }
                runOnUiThread {
                    webView.loadUrl("javascript:getUserDataString('" + escapeJsChars(sb.toString()) + "','" + type + "')")
                }
            } else {
                Log.e(TAG, responseCode.toString())
                Log.e(TAG, connection.responseMessage.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onConsumeResponse(result: BillingResult, token: String) {
        Log.e(TAG, token)
        if (result.responseCode == 0) {
            runOnUiThread {
                webView?.loadUrl("javascript:verifyToken('" + token + "')")
            }
        } else {
            runOnUiThread {
                webView?.loadUrl("javascript:payFail('" + result.responseCode + "')")
            }
        }
    }

    inner class WebApi {
        @JavascriptInterface
        fun getData(
            url: String,
            header: String,
            params: String,
            type: String,
            regex1: String,
            regex2: String
        ) {
            Log.e(TAG, url)
            reg1 = regex1
            reg2 = regex2
            try {
                val urls = URL(url)
                val connection = urls.openConnection() as HttpURLConnection
                connection.setRequestProperty(
                    "Content-Type",
                    "application/json"
                )
                connection.connectTimeout = 30000
                connection.readTimeout = 5000
                connection.requestMethod = "GET"
                if (header.isNotEmpty()) {
                    val headerList = Gson().fromJson<List<ParamsBean>>(
                        header, object : TypeToken<List<ParamsBean>>() {}.type
                    )
                    for (bean in headerList) {
                        connection.setRequestProperty(bean.key, bean.value)
                    }
                }
                connection.connect()
                val responseCode = connection.responseCode
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    //得到输入流
                    val inputStream = connection.inputStream
                    val inputStreamReader =
                        InputStreamReader(inputStream, "utf-8")
                    val reader = BufferedReader(inputStreamReader)
                    val sb = StringBuffer()
                    var line: String? = null
                    while (reader.readLine().also { line = it } != null) {
                        sb.append(line)
                    }
                    val json = sb.toString()
                    val results = json.replace("'", "\\'")
                    LogUtils.longlog(TAG, results)
                    val p: Pattern = Pattern.compile(reg1)
                    val r = p.matcher(escapeJsChars(json))
                    if (r.find()) {
                        val pp: Pattern = Pattern.compile(reg2)
                        val rr = pp.matcher(r.group(1))
                        if (rr.find()) {
                            LogUtils.longlog(TAG, rr.group(1))
                            runOnUiThread {
                                webView?.loadUrl("javascript:getResponseData('" + rr.group(1) + "','" + type + "')")
                            }
                        }
                    } else if (json.contains("tiktok-verify-page")) {
                        runOnUiThread {
                            val intent = Intent(this@WebActivity, LoginActivity::class.java)
                            intent.putExtra("url", url)
                            startActivityForResult(intent, 3)
                        }
                    }
                } else {
                    Log.e(TAG, responseCode.toString())
                    Log.e(TAG, connection.responseMessage.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun getData(
            url: String,
            header: String,
            params: String,
            type: String
        ) {
            try {
                val urls = URL(url)
                val connection = urls.openConnection() as HttpURLConnection
                connection.setRequestProperty(
                    "Content-Type",
                    "application/json"
                )
                connection.connectTimeout = 30000
                connection.readTimeout = 5000
                connection.requestMethod = "GET"
                if (header.isNotEmpty()) {
                    val headerList = Gson().fromJson<List<ParamsBean>>(
                        header, object : TypeToken<List<ParamsBean>>() {}.type
                    )
                    for (bean in headerList) {
                        connection.setRequestProperty(bean.key, bean.value)
                    }
                }
                connection.connect()
                val responseCode = connection.responseCode
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    //得到输入流
                    val inputStream = connection.inputStream
                    val inputStreamReader =
                        InputStreamReader(inputStream, "utf-8")
                    val reader = BufferedReader(inputStreamReader)
                    val sb = StringBuffer()
                    var line: String? = null
                    while (reader.readLine().also { line = it } != null) {
                        sb.append(line)
                    }
                    val json = sb.toString()
                    val results = json.replace("'", "\\'")
                    LogUtils.longlog(TAG, results)
                } else {
                    Log.e(TAG, responseCode.toString())
                    Log.e(TAG, connection.responseMessage.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun postEvents(events: String, data: String) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this@WebActivity)
            val bundle = Bundle()
            bundle.putString(events, data)
            firebaseAnalytics.logEvent(events, bundle)
        }

        @JavascriptInterface
        fun clickEvents(events: String) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this@WebActivity)
            val bundle = Bundle()
            bundle.putString(events, events)
            firebaseAnalytics.logEvent(events, bundle)
        }

        @JavascriptInterface
        fun follow(url: String) {
            val packList = scanLocalInstallAppList()
            for (pack in packList) {
                if (pack == "com.zhiliaoapp.musically") {
                    checkPackName = true
                }
            }
            if (checkPackName) {
                try {
                    val uri: Uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.setPackage("com.zhiliaoapp.musically")
                    startActivity(intent)
                    isFollow = true
                } catch (e: Exception) {
                }
            }
        }

        @JavascriptInterface
        fun ironSource(username: String) {
            if (IronSource.isOfferwallAvailable()) {
                IronSource.showOfferwall()
            }
        }

        @JavascriptInterface
        fun fyber(username: String) {
            val credentials =
                Fyber.with("YOUR_FYBER_APP_ID", this@WebActivity)
                    .withUserId("lddan.tik.followers_$username")
                    .withSecurityToken("YOUR_FYBER_SECURITY_TOKEN")
            credentials.start()
            if (isIntentAvailable()) {
                startActivityForResult(offwallIntent, OFFERWALL_REQUEST_CODE)
            } else {
                performRequest()
            }
        }

        @JavascriptInterface
        fun payPal(token: String) {
            val intent: Intent = Intent()
            intent.setClass(this@WebActivity, PayActivity::class.java)
            intent.putExtra("url", token)
            startActivity(intent)
        }

        @JavascriptInterface
        fun share(url: String) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, url)
            startActivity(Intent.createChooser(intent, "Invite others"))
        }

        @JavascriptInterface
        fun invite() {
            val intent = Intent(Intent.ACTION_SEND)
            val url = "https://play.google.com/store/apps/details?id=$packageName"
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, url)
            startActivity(Intent.createChooser(intent, "Invite others"))
        }

        @JavascriptInterface
        fun tapjoy(username: String) {
            tapJoy(username)
        }

        @JavascriptInterface
        fun launchGooglePlay(productIds: String) {
            Log.e("ssss",productIds)
            if (TextUtils.isEmpty(productIds)) {
                Toast.makeText(
                    this@WebActivity,
                    "System exception. Please try again later.",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            queryProducts(productIds)
        }

        @JavascriptInterface
        fun googlePay(id: String) {
            googleId = id
            queryOneTimeProducts()
        }

        @JavascriptInterface
        fun rate() {
            isRate = true
            time = System.currentTimeMillis()
            val url = "market://details?id="+this@WebActivity.packageName
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }

        @JavascriptInterface
        fun thirdPay(data: String) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data))
            startActivityForResult(intent, 0)
        }

        @JavascriptInterface
        fun scanLocalInstallApp(pack: String) {
            var isExist = false
            val packages = scanLocalInstallAppList()
            for (packName in packages) {
                if (packName == pack) {
                    isExist = true
                }
            }
            if (isExist) {
                runOnUiThread {
                    webView?.loadUrl("javascript:isExistLocalApp(true)")
                }
            } else {
                runOnUiThread {
                    webView?.loadUrl("javascript:isExistLocalApp(false)")
                }
            }
        }

        @JavascriptInterface
        fun postRequest(
            baseUrl: String,
            headers: String,
            param: String,
            type: String
        ) {
            try {
                val gson = Gson()
                val params = gson.fromJson<List<ParamsBean>>(
                    param,
                    object : TypeToken<List<ParamsBean>>() {}.type
                )
                val formBody =
                    StringBuilder()
                for (bean in params) {
                    formBody.append(
                        String.format(
                            if (formBody.isEmpty()) "%s=%s" else "&%s=%s", bean.key,
                            URLEncoder.encode(
                                bean.value,
                                "utf-8"
                            )
                        )
                    )
                }
                val requestBody = formBody.toString().toByteArray(Charsets.UTF_8)
                val url = URL(baseUrl)
                val connection =
                    url.openConnection() as HttpURLConnection
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                connection.doOutput = true
                connection.doInput = true
                connection.useCaches = false
                connection.requestMethod = "POST"
                connection.instanceFollowRedirects = true
                connection.setRequestProperty(
                    "Content-Type",
                    "application/x-www-form-urlencoded"
                )
                if (headers.isNotEmpty()) {
                    val headerList = Gson().fromJson<List<ParamsBean>>(
                        headers, object : TypeToken<List<ParamsBean>>() {}.type
                    )
                    for (bean in headerList) {
                        connection.setRequestProperty(bean.key, bean.value)
                    }
                }
                connection.connect()
                val dos =
                    DataOutputStream(connection.outputStream)
                dos.write(requestBody)
                dos.flush()
                dos.close()
                val responseCode = connection.responseCode
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    val inStream = connection.inputStream
                    val reader = InputStreamReader(inStream, "utf-8")
                    val bufferedReader = BufferedReader(reader)
                    val resultBuffer = StringBuffer()
                    var tempLine: String? = null
                    while (bufferedReader.readLine().also {
                            tempLine = it
                        } != null) {
                        resultBuffer.append(tempLine)
                    }
                    runOnUiThread {
                        webView?.loadUrl("javascript:getResponseData('" + escapeJsChars(resultBuffer.toString()) + "','" + type + "')")
                    }
                } else {
                    Log.e(TAG, "Post方式请求失败")
                }
                connection.disconnect()
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
            }
        }

        @JavascriptInterface
        fun sendEmail(email: String, username: String, userPk: String) {
            val template =
                "username:  " + username + "\n userId:  " + userPk + " \n " + getString(R.string.app_name) + ": \n"
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "message/rfc822"
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            val text = String.format(template, "")
            intent.putExtra(Intent.EXTRA_TEXT, text)
            startActivity(Intent.createChooser(intent, "Select email application."))
        }

        @JavascriptInterface
        fun postJson(
            baseUrl: String,
            headers: String,
            param: String,
            type: String
        ) {
            try {
                val requestBody = param.toByteArray(Charsets.UTF_8)
                val url = URL(baseUrl)
                val connection =
                    url.openConnection() as HttpURLConnection
                connection.connectTimeout = 20000
                connection.readTimeout = 20000
                connection.doOutput = true
                connection.doInput = true
                connection.useCaches = false
                connection.requestMethod = "POST"
                connection.instanceFollowRedirects = true
                connection.setRequestProperty(
                    "Content-Type",
                    "application/json"
                )
                if (headers.isNotEmpty()) {
                    val headerList = Gson().fromJson<List<ParamsBean>>(
                        headers, object : TypeToken<List<ParamsBean>>() {}.type
                    )
                    for (bean in headerList) {
                        connection.setRequestProperty(bean.key, bean.value)
                    }
                }
                connection.connect()
                val dos =
                    DataOutputStream(connection.outputStream)
                dos.write(requestBody)
                dos.flush()
                dos.close()
                val responseCode = connection.responseCode
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    val inStream = connection.inputStream
                    val reader = InputStreamReader(inStream, "utf-8")
                    val bufferedReader = BufferedReader(reader)
                    val resultBuffer = StringBuffer()
                    var tempLine: String? = null
                    while (bufferedReader.readLine().also {
                            tempLine = it
                        } != null) {
                        resultBuffer.append(tempLine)
                    }
                    LogUtils.longlog("ssss", resultBuffer.toString())
                    runOnUiThread {
                        webView?.loadUrl("javascript:getResponseData('" + escapeJsChars(resultBuffer.toString()) + "','" + type + "')")
                    }
                } else {
                    Log.e(TAG, connection.responseMessage)
                    Log.e(TAG, responseCode.toString())
                }
                connection.disconnect()
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
            }
        }

        @JavascriptInterface
        fun startGooglePlay(pacName: String) {
            val uri = "market://details?id=$pacName"
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(uri)
            startActivity(intent)
        }

        @JavascriptInterface
        fun initIronSource(username: String) {
            Log.e("ss",username)
            IronSource.setOfferwallListener(this@WebActivity)
            IronSource.setUserId("lddan.tik.followers_"+username)
            IronSource.init(this@WebActivity,SharePrefenceUtil.getStringValue("ironskey"))
        }

        @JavascriptInterface
        fun showHtmlData(html: String) {
            runOnUiThread {
                webView?.loadUrl("javascript:showHtmlData('" + escapeJsChars(html) + "')")
            }
        }

        @JavascriptInterface
        fun startOtherView(url: String) {
            val intent: Intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            startActivity(intent)
        }

        @JavascriptInterface
        fun login(username: String, regex: String) {
            doAsync {
                try {
                    val doc = Jsoup.connect("https://www.tiktok.com/@$username")
                        .get().body()
                    for (element in doc.getElementsByTag("script")) {
                        val content: String = element.data()
                        val p: Pattern = Pattern.compile(regex)
                        val r: Matcher = p.matcher(content)
                        while (r.find()) {
                            val results = r.group(1)
                            LogUtils.longlog("ssss",results)
                            runOnUiThread {
                                webView?.loadUrl("javascript:getUserDataString('" + escapeJsChars(results) + "')")
                            }
                        }
                    }
                } catch (e: HttpStatusException) {
                    e.printStackTrace()
                    if (e.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                        runOnUiThread {
                            Toast.makeText(
                                this@WebActivity,
                                "user does not exist",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun onConnectSuccess() {
        examplePlacement = Tapjoy.getPlacement(placement, this@WebActivity)
        examplePlacement?.setVideoListener(this)
        examplePlacement?.requestContent()
    }

    private fun scanLocalInstallAppList(): List<String> {
        val packageList: MutableList<String> = ArrayList()
        try {
            val installedPackages: List<PackageInfo> = packageManager.getInstalledPackages(0)
            for (i in installedPackages.indices) {
                val pak: PackageInfo = installedPackages[i]
                //在for循环中，获取每个包的名称
                val packageName: String = pak.packageName
                val icon =
                    pak.applicationInfo.loadIcon(packageManager) //获取应用的图标资源
                if (icon != null) {
                    packageList.add(packageName) //存入集合中
                }
            }
        } catch (e: Exception) {
        }
        return packageList
    }

    private var checkPackName = false
    private fun tapJoy(username: String) {
        runOnUiThread {
            if (dialog != null) {
                dialog!!.show()
            }
        }
        Tapjoy.setDebugEnabled(true)
        //   1. Create a Hashtable object to hold connect flag configurations
        // 2. If desired, use the Hashtable to set configuration flags.
        //   3. Use the Tapjoy connect() method to connect to the Tapjoy server.
        val connectFlags = Hashtable<String, Any?>()
        connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true")

        connectFlags.put("TJC_OPTION_USER_ID", "lddan.tik.followers_" + username)
        Tapjoy.clearUserTags()
        Tapjoy.removeUserTag("TJC_OPTION_USER_ID")
        Tapjoy.addUserTag("lddan.tik.followers_" + username)
        Tapjoy.connect(
            this, SharePrefenceUtil.getStringValue("tapjoykey"),
            connectFlags, object : TJConnectListener {
                override fun onConnectSuccess() {
                    this@WebActivity.onConnectSuccess()
                }

                override fun onConnectFailure() {
                    Toast.makeText(this@WebActivity, "initialization failure", Toast.LENGTH_SHORT)
                        .show()
                }
            })
    }

    override fun onVideoStart(p0: TJPlacement?) {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    override fun onVideoComplete(p0: TJPlacement?) {
    }

    override fun onVideoError(p0: TJPlacement?, p1: String?) {
    }

    override fun onRequestSuccess(p0: TJPlacement?) {
        // Show the content for the in-app Placement.
        if (p0 != null) {
            p0.showContent()
        }
    }

    override fun onContentDismiss(p0: TJPlacement?) {
        Tapjoy.getCurrencyBalance(this@WebActivity)
    }

    override fun onRequestFailure(p0: TJPlacement?, p1: TJError?) {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    override fun onClick(p0: TJPlacement?) {
    }

    override fun onContentReady(p0: TJPlacement?) {
    }

    override fun onContentShow(p0: TJPlacement?) {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    override fun onPurchaseRequest(p0: TJPlacement?, p1: TJActionRequest?, p2: String?) {
    }

    override fun onRewardRequest(p0: TJPlacement?, p1: TJActionRequest?, p2: String?, p3: Int) {
    }

    override fun onStart() {
        super.onStart()
        Tapjoy.onActivityStart(this)
    }

    override fun onStop() {
        super.onStop()
        Tapjoy.onActivityStop(this)
    }

    override fun onGetCurrencyBalanceResponse(p0: String?, p1: Int) {
    }

    override fun onGetCurrencyBalanceResponseFailure(p0: String?) {
    }

    fun performRequest() {
        OfferWallRequester.create(this).request(this)
    }

    fun isIntentAvailable(): Boolean {
        return offwallIntent != null
    }

    override fun onAdAvailable(intent: Intent?) {
        Log.e("ssss","available")
        this.offwallIntent = intent
        if (AdFormat.fromIntent(intent!!) == AdFormat.OFFER_WALL) {
            startActivityForResult(offwallIntent, OFFERWALL_REQUEST_CODE)
        }
    }

    override fun onAdNotAvailable(adType: AdFormat) {
        Log.e("ssss","not available")
        offwallIntent = null
    }

    override fun onRequestError(e: RequestError) {
        Log.e("ssss","error")
        offwallIntent = null
    }

    private var isRate = false
    private var time :Long = 0
    override fun onResume() {
        super.onResume()
        if (time!=0L){
            if (System.currentTimeMillis()-time>=5000 && isRate){
                isRate =false
                runOnUiThread {
                    webView?.loadUrl("javascript:getRateResult()")
                }
            }
        }
        if (isFollow){
            isFollow =false
            runOnUiThread {
                webView?.loadUrl("javascript:getFollowResult()")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode==0){
            val token = data?.getStringExtra("token")
            if (token !=null && token.isNotEmpty()){
                runOnUiThread {
                    webView?.loadUrl("javascript:verifyToken('" + token + "')")
                }
            }
        }
        if (requestCode == 3 && resultCode == RESULT_OK) {
            val results = data?.getStringExtra("data")
            val p: Pattern = Pattern.compile(reg2)
            val r: Matcher = p.matcher(results)
            if (r.find()) {
                runOnUiThread {
                    webView?.loadUrl("javascript:getResponseData('" + escapeJsChars(r.group(1)) + "','type')")
                }
            }
        }
    }

    override fun onOfferwallOpened() {
    }

    override fun onOfferwallShowFailed(p0: IronSourceError?) {
    }

    override fun onOfferwallAdCredited(p0: Int, p1: Int, p2: Boolean): Boolean {
        return false
    }

    override fun onGetOfferwallCreditsFailed(p0: IronSourceError?) {
    }

    override fun onOfferwallClosed() {
    }

    override fun onOfferwallAvailable(p0: Boolean) {
    }
}
