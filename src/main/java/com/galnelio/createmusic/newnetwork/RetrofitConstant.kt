package com.galnelio.createmusic.newnetwork

object RetrofitConstant {
    /**
     * Base URL of the app's API; RetrofitHelper and RetrofitCreateLiveDataHelper build with it, so
     * it can be pointed at another server before the first request.
     */
    @JvmField
    var baseUrl = "https://api.app.example/"

    /** Base URL of the analytics collector, read by AnalyticsRetrofitHelper. */
    @JvmField
    var analyticsBaseUrl = "https://collect.app.example/"

    /** Base URL of the streaming host of the AI chat replies, read by AiMusicChatCallback. */
    @JvmField
    var streamBaseUrl = "https://api-stream.app.example/"
}
