/*
 * Declares backend GET endpoints as Retrofit methods returning RxJava Observables of BaseResponse;
 * RetrofitManager creates the implementation and subscribes calls with a BaseObserver.
 */
package com.zenmeto.jiuyueliu.utlis

import com.zenmeto.jiuyueliu.bean.CategoryBean
import com.zenmeto.jiuyueliu.bean.CoinsBean
import com.zenmeto.jiuyueliu.bean.SystemInfo
import com.zenmeto.jiuyueliu.bean.Tags

import retrofit2.http.GET
import retrofit2.http.Query

import io.reactivex.Observable

interface ApiService {
    @GET("v1/tags/category")
    fun getCategory():Observable<BaseResponse<CategoryBean>>

    @GET("v1/product/by_type")
    fun getProduct(@Query("type") type:String):Observable<BaseResponse<List<CoinsBean>>>

    @GET("v1/tags/list")
    fun getProductTags(@Query("id") id: Int):Observable<BaseResponse<List<Tags>>>

    /**
     * Paths resolve against the Retrofit base URL; this one sits under v3, and the three ints are
     * sent as query parameters c, cr and ae.
     */
    @GET("v3/app/version")
    fun getSystemInfo(@Query("c") c:Int,@Query("cr") cr:Int,@Query("ae") ae:Int):Observable<BaseResponse<SystemInfo>>

    @GET("v1/summary")
    fun summary():Observable<BaseResponse<String>>
}
