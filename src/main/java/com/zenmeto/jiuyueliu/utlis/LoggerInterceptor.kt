/*
 * Request line, headers and body are logged before the call goes on, then the status and full body
 * after it, both through LogUtils in pieces.
 */
package com.zenmeto.jiuyueliu.utlis

import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/** Logs each request and response when enabled; the response body stays readable for the caller. */
class LoggerInterceptor(private val enabled: Boolean) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!enabled) {
            return chain.proceed(request)
        }
        // Writing the body into a separate buffer lets it be logged as text while the request
        // still carries its own body.
        val body = Buffer()
        request.body()?.writeTo(body)
        LogUtils.longlog(TAG, "--> ${request.method()} ${request.url()}\n${request.headers()}${body.readUtf8()}")
        val response = chain.proceed(request)
        LogUtils.longlog(TAG, "<-- ${response.code()} ${request.url()}\n${response.peekBody(Long.MAX_VALUE).string()}")
        return response
    }

    companion object {
        const val TAG = "http"
    }
}
