/*
 * Models a full order with its product, price, status, referenced accompaniment, song, lyric, work
 * or AI work, plus attachments, platforms and custom details, all nullable and Serializable. Text
 * helpers hand formatting to OrderTextFormatter, and orderObject maps the first qualifying
 * reference into an OrderDisplayObject. The fileExtension helper here also lets
 * OrderAttachmentModel infer an extension from a url.
 */
package com.galnelio.createmusic.order.model

import com.galnelio.createmusic.aiflaws.model.AiFlawsOrderDetail
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.basemodel.SongModel
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import java.io.Serializable

import java.util.Locale

/**
 * Drops any query string, keeps the text after the last dot and lowercases it, so "song.MP3?v=2"
 * gives "mp3" and a name without a dot gives an empty string.
 */
internal fun String.fileExtension(): String =
    this.substringBefore("?").substringAfterLast(".", "").lowercase(Locale.US)


data class OrderDetailModel(
    val id: String? = null,
    val productId: String? = null,
    val product: OrderProductModel? = null,
    val cost2: Float? = null,
    val type: Int? = null,
    val orderType: String? = null,
    val showStatus: Int? = null,
    val accompany: AccompanyModel? = null,
    val song: SongModel? = null,
    val lyric: LyricModel? = null,
    val work: WorkModel? = null,
    val sunoWork: AiMusicModel? = null,
    val targetWork: WorkModel? = null,
    val status: Int? = null,
    val createTime: String? = null,
    val appendix: OrderAppendixModel? = null,
    val currency: Int? = null,
    val attachmentList: List<OrderAttachmentModel>? = null,
    val platforms: List<OrderPublishPlatformModel>? = null,
    val unpublishedPlatforms: List<OrderPublishPlatformModel>? = null,
    val publishDetail: List<OrderProgressDetailModel>? = null,
    val personalSunoDetail: OrderCustomSunoDetailModel? = null,
    val targetSunoWorkList: List<AiMusicModel>? = null,
    val MVDetail: OrderDigitalMvDetailModel? = null,
    val aiFlawsDetail: AiFlawsOrderDetail? = null,
) : Serializable {
    fun statusText(): String = OrderTextFormatter.statusText(showStatus)
    fun workTypeText(): String = OrderTextFormatter.objectTypeText(orderType)
    // The order's own currency wins, and the product's currency is used only when the order has
    // none.
    fun priceText(): String = OrderTextFormatter.priceText(cost2, currency ?: product?.currency)
    // A null or empty product title falls back to a fixed default label.
    fun productTitle(): String = product?.title.orEmpty().ifEmpty { "订单服务" }
    fun productSubTitle(): String = product?.subTitle.orEmpty()
    fun isPublishOrder(): Boolean {
        // Status 17 or 18 marks a publish order, and so does any non-empty platform list whatever
        // the status.
        return showStatus == STATUS_PUBLISHING || showStatus == STATUS_PUBLISHED || !platforms.isNullOrEmpty()
    }

    // Returns the first referenced object that has a non-blank id or title.
    fun orderObject(): OrderDisplayObject? {
        // References are checked in the fixed order accompany, song, lyric, work, sunoWork, so a
        // qualifying accompany wins even when others are set; its flag argument is true only for
        // accompanyType 2.
        accompany?.takeIf { !it.id.isNullOrBlank() || !it.title.isNullOrBlank() }?.let {
            return OrderDisplayObject(
                "accompany",
                it.id,
                it.title,
                it.cover,
                null,
                it.duration.toInt(),
                it.accompanyType == 2,
                it.user?.nickName
            )
        }
        // A song takes cover and duration from its nested accompany, with duration 0 when that
        // accompany is missing.
        song?.takeIf { !it.id.isNullOrBlank() || !it.title.isNullOrBlank() }?.let {
            return OrderDisplayObject(
                "song",
                it.id,
                it.title,
                it.accompany?.cover,
                null,
                it.accompany?.duration?.toInt() ?: 0,
                false,
                it.user?.nickName
            )
        }
        // Lyrics carry no cover or duration, so those become null and 0.
        lyric?.takeIf { !it.id.isNullOrBlank() || !it.title.isNullOrBlank() }?.let {
            return OrderDisplayObject(
                "lyric",
                it.id,
                it.title,
                null,
                null,
                0,
                false,
                it.user?.nickName
            )
        }
        // Only the work branch supplies a big cover.
        work?.takeIf { !it.id.isNullOrBlank() || !it.title.isNullOrBlank() }?.let {
            return OrderDisplayObject(
                "work",
                it.id,
                it.title,
                it.cover,
                it.bigCover,
                it.duration2,
                it.isAI,
                it.user?.nickName
            )
        }
        // The AI work's id, title and user are read without null checks, and its flag is always
        // true.
        sunoWork?.takeIf { !it.id.isBlank() || !it.title.isBlank() }?.let {
            return OrderDisplayObject(
                "sunoWork",
                it.id,
                it.title,
                it.cover,
                null,
                it.duration,
                true,
                it.user.nickName
            )
        }
        // Reached when every reference is null or has neither an id nor a title.
        return null
    }

    private companion object {
        const val STATUS_PUBLISHING = 17

        const val STATUS_PUBLISHED = 18
    }
}
