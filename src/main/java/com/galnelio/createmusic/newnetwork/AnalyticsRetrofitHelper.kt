/*
 * Builds, on first use, the Retrofit instance for the analytics host. Its own OkHttp client has
 * one interceptor, which turns every failure into an IOException. The cookies and interceptors
 * that RetrofitHelper sets up are not added here.
 */
package com.galnelio.createmusic.newnetwork

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AnalyticsRetrofitHelper {

    /**
     * A Lazy<Retrofit>, so callers read apiLazy.value. Kotlin's default lazy runs the block once
     * under a lock, and analyticsBaseUrl is read only at that moment, so later changes to it do
     * not reach this instance.
     */
    val apiLazy = lazy {
        val client = OkHttpClient.Builder()
            // Wraps any non-IO failure so that callers only ever see IOException
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    return try {
                        chain.proceed(chain.request())
                    } catch (e: IOException) {
                        throw e
                    } catch (e: Exception) {
                        // Any other exception is wrapped with the original kept as the cause, so
                        // the real error still shows when the IOException is logged.
                        throw IOException("Analytics request failed", e)
                    }
                }
            })
            .build()

        // Callers create their services from this Retrofit (ApiUtil.getAnalyticsApi()).
        Retrofit.Builder()
            .client(client)
            .baseUrl(RetrofitConstant.analyticsBaseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
