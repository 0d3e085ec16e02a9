/*
 * Immutable data holder whose fields all default to empty strings or STATUS_NONE. A default
 * instance therefore returns an empty selectedUrl. Any status outside 1 and 2 also yields an empty
 * string.
 */
package com.galnelio.createmusic.common.model

/**
 *  直播信息 Model。
 *
 *   - status == 1 → 即将直播，使用 preUrl
 *   - status == 2 → 直播中，使用 jumpUrl
 */
data class LiveInfoModel(
    val status: Int = STATUS_NONE,
    val preUrl: String = "",
    val jumpUrl: String = "",
    val headPhoto: String = "",
    val text: String = ""
) {
    companion object {
        const val STATUS_NONE = 0
        const val STATUS_PREVIEW = 1
        const val STATUS_LIVE = 2
    }

    /** 按 status 选取的地址 */
    fun selectedUrl(): String = when (status) {
        STATUS_PREVIEW -> preUrl.orEmpty()
        STATUS_LIVE -> jumpUrl.orEmpty()
        else -> ""
    }
}
