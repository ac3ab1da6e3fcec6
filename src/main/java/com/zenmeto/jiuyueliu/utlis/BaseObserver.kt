package com.zenmeto.jiuyueliu.utlis

import retrofit2.HttpException

import android.util.Log

import java.io.IOException
import java.net.HttpURLConnection

import io.reactivex.Observer

import io.reactivex.disposables.Disposable

abstract class BaseObserver<T> : Observer<BaseResponse<T>> {
    override fun onSubscribe(d: Disposable) {

    }

    /**
     * An HttpException with status 401 maps to code 933 and any other status to 944; any other error
     * (no network, a timeout) is 944 too.
     * The error body is read first, so an IOException there skips onFailed.
     */
    override fun onError(e: Throwable) {
        when (e) {
            is HttpException -> {
                val errorBody = e.response()?.errorBody()
                val code = e.response()?.code()
                try {
                    Log.e("Error",errorBody!!.string())
                    when {
                        code == HttpURLConnection.HTTP_UNAUTHORIZED -> {
                            onFailed("登录状态失效，请重新登录", 933)
                        }
                        else -> {
                            onFailed("网络不给力", 944)
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            else -> onFailed("网络不给力", 944)
        }
    }

    override fun onNext(t: BaseResponse<T>) {
        // A zero error_code means success.
        if (0 == t.error_code) {
            onSuccess(t.data, t.msg)
        } else {
            onFailed(t.msg, t.error_code)
        }
    }

    override fun onComplete() {

    }

    abstract fun onSuccess(t:T?,msg:String?)
    abstract fun onFailed(msg:String?,code:Int?)
}
