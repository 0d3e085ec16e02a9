/*
 * Declares the single analytics call, a POST whose body is the event run through the Retrofit
 * instance's converter, such as Gson in AnalyticsRetrofitHelper.
 */
package com.galnelio.createmusic.newnetwork.api

import com.galnelio.createmusic.common.analytics.AnalyticsEvent
import com.galnelio.createmusic.newnetwork.bean.ApiResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface AnalyticsApi {
    /**
     * Relative to RetrofitConstant.analyticsBaseUrl.
     */
    @POST("analytics/report")
    suspend fun report(@Body event: AnalyticsEvent): ApiResponse<Unit?>
}
