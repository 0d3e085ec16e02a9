/*
 * Describes one publishing platform for an order and derives display values from its raw fields.
 * The status code drives statusText, isPublished and shouldOpenPlatformPage. memoText builds on
 * shouldOpenPlatformPage, so a published entry with a URL shows an open-page hint instead of its
 * completion time.
 */
package com.galnelio.createmusic.order.model

import java.io.Serializable

data class OrderPublishPlatformModel(
    val id: String? = null,
    val title: String? = null,
    val icon: String? = null,
    val status: Int? = null,
    val processRate: Int? = null,
    val completeTime: String? = null,
    val url: String? = null,
    val message: String? = null,
    val icon2: String? = null,
    val price: Int? = null,
    val hasPurchased: Boolean? = null,
) : Serializable {
    /**
     * Uses icon2 when it holds non-blank text, otherwise icon, and falls back to an empty string.
     */
    fun displayIcon(): String {
        return when {
            !icon2.isNullOrBlank() -> icon2 ?: ""
            else -> icon ?: ""
        }
    }

    fun statusText(): String {
        return when (status) {
            STATUS_APPLYING -> "发行中"
            STATUS_ACCEPTED -> "已上架"
            STATUS_DENIED -> "退款中"
            STATUS_REFUNDED -> "已退款"
            else -> ""
        }
    }

    fun isPublished(): Boolean = status == STATUS_ACCEPTED

    fun memoText(): String {
        return if (shouldOpenPlatformPage()) {
            "点击${title.orEmpty()}图标打开播放页面"
        } else {
            completeTime.orEmpty()
        }
    }

    /**
     * Treats null as 0 and clamps the rate into 0..100, so 130 gives 100 and -5 gives 0.
     */
    fun progressValue(): Int {
        return (processRate ?: 0).coerceIn(0, 100)
    }

    fun shouldOpenPlatformPage(): Boolean = status == STATUS_ACCEPTED && !url.isNullOrBlank()

    companion object {
        private const val STATUS_APPLYING = 1
        private const val STATUS_ACCEPTED = 2
        private const val STATUS_DENIED = 3
        private const val STATUS_REFUNDED = 4
    }
}
