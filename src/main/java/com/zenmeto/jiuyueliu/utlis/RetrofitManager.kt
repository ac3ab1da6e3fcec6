/*
 * Builds one shared Retrofit client for the backend and runs calls through it. An OkHttp
 * interceptor adds identifying headers to each request, Gson parses bodies into BaseResponse
 * types, and RxJava 2 turns calls into Observables. Each public method wraps its call in retries
 * and then hands it to toSubscribe. That method does the network work on the IO scheduler and
 * delivers BaseObserver callbacks on the Android main thread.
 */
package com.zenmeto.jiuyueliu.utlis

import retrofit2.Retrofit

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import retrofit2.converter.gson.GsonConverterFactory

import com.zenmeto.jiuyueliu.bean.SystemInfo

import okhttp3.OkHttpClient
import okhttp3.Request

import java.util.concurrent.TimeUnit

import io.reactivex.schedulers.Schedulers

import io.reactivex.Observable
import io.reactivex.Observer

import io.reactivex.android.schedulers.AndroidSchedulers

object RetrofitManager {
    private val retrofit: Retrofit
    private val apiService:ApiService
    init {
        val client = OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            // Attaches app and user identification headers to every request
            .addInterceptor {
                val request: Request = it.request()
                // Values are read from SharePrefenceUtil each time a request passes through, so
                // retries and later calls pick up changed preferences; addHeader appends rather
                // than replacing an existing header.
                val builder = request.newBuilder()
                    .addHeader("Content-Type", "application/json;charset=UTF-8")
                    .addHeader("package","lddan.tik.followers")
                    .addHeader("version","1.2")
                    .addHeader("apptype","android")
                    .addHeader("pk",SharePrefenceUtil.getStringValue("user_pk"))
                    .addHeader("username",SharePrefenceUtil.getStringValue("username"))
                    .addHeader("idfa",SharePrefenceUtil.getStringValue("first"))
                    .method(request.method(),request.body())
                it.proceed(builder.build())
            }
            .addInterceptor(LoggerInterceptor(true))
            .connectTimeout(20,TimeUnit.SECONDS)
            .readTimeout(20,TimeUnit.SECONDS)
            .writeTimeout(20,TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
        // The base URL comes from the backend.url system property, falling back to the default
        // when unset; Retrofit requires it to end with a slash.
        retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("backend.url", "https://www.backend.example/api/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        apiService = retrofit.create(ApiService::class.java)
    }

    private fun<T> toSubscribe(observable: Observable<T>, subscriber:Observer<T>){
        observable.subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    fun getSystemInfo (subscriber:BaseObserver<SystemInfo>,c:Int,cr:Int,ae:Int){
        // retry(3) resubscribes after an error, so up to four attempts are made and onError
        // reaches the observer only after the last one fails.
        val observable = apiService.getSystemInfo(c,cr,ae).retry(3)
        toSubscribe(observable,subscriber)
    }

    fun summary(subscriber:BaseObserver<String>){
        val observable = apiService.summary().retry(3)
        toSubscribe(observable,subscriber)
    }
}
