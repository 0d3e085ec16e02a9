/*
 * Builds Retrofit services on demand: an instance is a function whose kind picks the API
 * interface, with TopicApi for any kind not listed.
 */
package com.galnelio.createmusic.home.fragment

import com.galnelio.createmusic.createcenter.TopicApi
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.api.PublishProductApi
import com.galnelio.createmusic.newnetwork.api.UserApi
import com.galnelio.createmusic.newnetwork.api.WorkDetailApi

/**
 * Lazy creator of a Retrofit service, selected by [kind]: 15 PublishProductApi, 16 UserApi,
 * 25 WorkDetailApi; [TabType] gives the TopicApi creators of the topic pages.
 */
class HomeTabDataSupplier(private val kind: Int) : () -> Any {
    /**
     * Each call goes to RetrofitHelper; nothing is cached in this class.
     */
    override fun invoke(): Any = when (kind) {
        15 -> RetrofitHelper.createService(PublishProductApi::class.java)
        16 -> RetrofitHelper.createService(UserApi::class.java)
        25 -> RetrofitHelper.createService(WorkDetailApi::class.java)
        else -> RetrofitHelper.createService(TopicApi::class.java)
    }

    enum class TabType {
        TOPIC_DETAIL,
        TOPIC_WORK_LIST;

        /**
         * Both TabType values return the same TopicApi service type.
         */
        fun apiCreator(): Any = RetrofitHelper.createService(TopicApi::class.java)
    }
}
