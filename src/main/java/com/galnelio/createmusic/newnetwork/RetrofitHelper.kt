/*
 * Supplies Retrofit services for the app's main API. createService builds a Retrofit with a fresh
 * OkHttp client from buildOkHttpClient, keeps it in the retrofit field, and reuses it until
 * RetrofitConstant.baseUrl no longer matches its base URL. Every client built shares the one
 * cookieJar, so cookies survive a rebuild and, through SharedPreferences, an app restart. The
 * create, getService and getApi methods and both type aliases all lead to createService.
 */
package com.galnelio.createmusic.newnetwork

import com.galnelio.createmusic.CTMApplication
import com.galnelio.createmusic.network.interceptor.CommonParamsAndSecurityInterceptor
import com.galnelio.createmusic.network.interceptor.ZlibDecompressInterceptor
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitHelper {
    /**
     * Built when the object is first touched, so CTMApplication.instance must already be set by
     * then; the in-memory SetCookieCache sits in front of the SharedPreferences persistor.
     */
    val cookieJar = run {
        val cookieCache = SetCookieCache()
        val cookiePersistor =
            SharedPrefsCookiePersistor(CTMApplication.instance)
        PersistentCookieJar(cookieCache, cookiePersistor)
    }

    @JvmStatic
    fun buildOkHttpClient(): OkHttpClient {
        // OkHttp runs application interceptors in the order they are added, so
        // CommonParamsAndSecurityInterceptor sees the request first and ZlibDecompressInterceptor
        // sees the response before it does.
        val builder =  OkHttpClient().newBuilder()
            .readTimeout(60, TimeUnit.MINUTES)
            .connectTimeout(60, TimeUnit.MINUTES)
            .writeTimeout(60, TimeUnit.MINUTES)
            .retryOnConnectionFailure(true)
            .cookieJar(cookieJar)
            .addInterceptor(CommonParamsAndSecurityInterceptor())
            .addInterceptor(ZlibDecompressInterceptor())
        return builder.build()
    }

    /**
     * Public and writable; setting it to null makes the next createService call build a new
     * instance.
     */
    @Volatile
    var retrofit: Retrofit? = null

    /**
     * Returns the service for the interface passed in.
     */
    fun <T> createService(service: Class<T>): T {
        // Double-checked locking, with the field marked @Volatile, builds only one Retrofit
        // instance per RetrofitConstant.baseUrl even when called from several threads.
        if (retrofit?.baseUrl()?.toString() != RetrofitConstant.baseUrl) {
            synchronized(this) {
                if (retrofit?.baseUrl()?.toString() != RetrofitConstant.baseUrl) {
                    // A rebuild, for example after baseUrl is pointed at another server, also
                    // makes a new OkHttp client, while services created earlier keep the old
                    // Retrofit and its host.
                    retrofit = Retrofit.Builder()
                        .client(buildOkHttpClient())
                        .baseUrl(RetrofitConstant.baseUrl)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                }
            }
        }
        // The reference is non-null here, because the block above assigns it whenever it was null
        // or built for another base URL.
        return retrofit!!.create(service)
    }

    /**
     * Each of these overloads only forwards to createService; the reified one takes the class from
     * T::class.java.
     */
    fun <T> create(service: Class<T>): T = createService(service)
    inline fun <reified T> create(): T = createService(T::class.java)
    fun <T> getService(service: Class<T>): T = createService(service)
    fun <T> getApi(service: Class<T>): T = createService(service)
}

typealias ApiFactory = RetrofitHelper
typealias AppNetworkManager = RetrofitHelper
