/*
 * Runs one of several deferred actions chosen by caseIndex. The receiver and scope hold the two
 * objects each action needs and are cast to that case's types. The actions clear and refocus a
 * lyric line, select a lyric language, cancel a video export along with its progress dialog in two
 * forms, open the order publish-more dialog with its arguments, and decide whether the current
 * user may publish a work. Case 4 returns a Boolean and the other cases return Unit. Any index
 * outside 0 to 5 throws IllegalArgumentException.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.graphics.Canvas
import androidx.core.os.bundleOf
import com.galnelio.createmusic.aiflaws.dialog.CallbackDispatcher
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.common.view.LyricRenderer
import com.galnelio.createmusic.createcenter.dialog.LyricLanguageDialogFragment
import com.galnelio.createmusic.createcenter.helper.VideoLyricsExporter
import com.galnelio.createmusic.createcenter.model.AiLanguageModel
import com.galnelio.createmusic.databinding.ItemHotSongLyricLineBinding
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.order.activity.OrderDetailActivity
import com.galnelio.createmusic.order.dialog.OrderPublishMoreDialogFragment
import com.galnelio.createmusic.order.model.OrderDetailModel
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog
import com.galnelio.createmusic.work.helper.MyWorkDetailOwnerPrompts
import com.galnelio.createmusic.work.helper.WorkDetailShareHelper
import com.galnelio.createmusic.work.view.MyWorkDetailLyricView
import com.galnelio.createmusic.work.view.MyWorkDetailServicesView
import com.galnelio.createmusic.work.view.WorkDetailLyricView

class DeferredActivityAction(val receiver: Any, val scope: Any?, val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val edit = (receiver as ItemHotSongLyricLineBinding).editLine
                val text = edit.getText()
                text?.clear()
                val activity = scope as HotSongRemixLyricFullScreenActivity
                // The activity is marked as edited before onLyricEdited runs, so that callback
                // already sees the flag.
                activity.isEdited = true
                val edt = edit
                // Focus is requested only for a line that is attached to a window and currently
                // shown.
                if (edt.isAttachedToWindow() && edt.isShown()) {
                    edit.requestFocus()
                }
                activity.onLyricEdited()
                return Unit
            }
            1 -> {
                val dialog = receiver as LyricLanguageDialogFragment
                dialog.viewModel.selectLanguage((scope as AiLanguageModel).id)
                return Unit
            }
            2 -> {
                // The cancel is recorded as an analytics event before the exporter is stopped and
                // the dialog is dismissed.
                AnalyticsTracker.trackEvent(
                    "视频下载",
                    "取消",
                    emptyMap(),
                    "AI草稿播放详情页"
                )
                (receiver as VideoLyricsExporter).cancel()
                (scope as CTMProgressDialog).dismiss()
                return Unit
            }
            3 -> {
                val activity = receiver as OrderDetailActivity
                // The tag check stops a repeated tap from adding a second publish-more dialog
                // while one with this tag is already present.
                if (activity.supportFragmentManager.findFragmentByTag("order_publish_more") != null) {
                    return Unit
                }
                val order = scope as OrderDetailModel
                val dialog = OrderPublishMoreDialogFragment()
                val orderObject = order.orderObject()
                val publishes = order.unpublishedPlatforms
                // A null platform list is serialised as an empty JSON array, so the dialog always
                // gets a JSON string.
                var json = GsonUtil.getGson().toJson(publishes ?: emptyList<Any>())
                // A missing object or id becomes an empty string, so every bundle value is a
                // non-null String.
                val objectType = orderObject?.objectType ?: ""
                val objectId = orderObject?.id ?: ""
                val productId = order.productId ?: ""
                // Falls back to the product's id when the order has no product id
                val id = if (productId.isBlank()) {
                    val product = order.product
                    product?.id ?: ""
                } else {
                    productId
                }
                dialog.setArguments(bundleOf(
                    "publish_more_platforms" to json,
                    "publish_more_object_type" to objectType,
                    "publish_more_object_id" to objectId,
                    "publish_more_product_id" to id
                ))
                dialog.show(activity.supportFragmentManager, "order_publish_more")
                return Unit
            }
            4 -> {
                val prompts = receiver as MyWorkDetailOwnerPrompts
                val model = scope as WorkInfo2Model
                var canPublish = false
                // Publishing is allowed only when the prompts are active for this model and the
                // work's user id is the signed-in user; in every other case false is returned.
                if (prompts.isActiveFor(model)) {
                    val workModel = model.work
                    val user = workModel.user
                    canPublish = UserSessionManager.getInstance().isCurrentUser(user?.id)
                }
                return canPublish
            }
            5 -> {
                val helper = receiver as WorkDetailShareHelper
                val exporter = helper.videoExporter
                exporter.cancel()
                val publishSheetDialog = scope as CTMProgressDialog
                // Unlike case 2, the dialog is closed through the helper rather than by calling
                // dismiss directly, and no analytics event is sent.
                helper.dismissProgress(publishSheetDialog)
                return Unit
            }
            // 6, 7 and 8 were lambdas of MyWorkDetailLyricView / MyWorkDetailServicesView /
            // WorkDetailLyricView, which now do this inline; nothing builds these cases.
            else -> {
                // A lambda of kotlinx.serialization's internal EnumSerializer that the shrinker
                // merged into this class; it uses library internals and the app never builds this
                // case.
                throw IllegalArgumentException("unknown case $caseIndex")
            }
        }
    }
}
