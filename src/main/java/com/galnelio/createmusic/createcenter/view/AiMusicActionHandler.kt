/*
 * Runs one side-panel action for an AI-generated song, chosen by the action code given at
 * construction; it is used as a no-argument function. Each branch first reports its label to
 * view.onActionClickListener. It then checks model.type 7 and a blank model.audio. The result is a
 * toast, a repeat-purchase alert, or the start of the matching activity. Purchase state comes from
 * view.aiWorkPurchaseStatus, which can be null; a null status sends branches 2 and 3 straight to
 * the purchase screen.
 */
package com.galnelio.createmusic.createcenter.view

import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.activity.AiMusicAuthorizationActivity
import com.galnelio.createmusic.createcenter.activity.MusicScoreActivity
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.createcenter.model.PurchaseOrderStatus
import com.galnelio.createmusic.market.activity.PublishProductActivity
import com.galnelio.createmusic.personal.activity.PromoteActivity
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.activity.GetAccompanyActivity

/**
 * Action codes: 0 promotion, 1 video download, 2 commercial license, 3 accompaniment, 4 release.
 * Any other value opens score making.
 */
class AiMusicActionHandler(val view: AiMusicDetailSideActionsView, val model: AiMusicModel, val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {// 歌曲推广
                // The label is reported before any check, so the listener also sees taps that end
                // in a refusal toast.
                view.onActionClickListener?.invoke("歌曲推广")
                // Works of type 7 are refused with the unsupport_tts_work message instead of
                // opening promotion.
                if (model.type == 7) {
                    CTMToast.showOtherStyledToast(view.context.getString(R.string.unsupport_tts_work))
                } else {
                    // The promotion listener fires only when promotion actually proceeds, and
                    // before the activity starts.
                    view.onPromotionClickListener?.invoke()
                    PromoteActivity.start(view.context, model.id, "suno")
                }
            }

            1 -> {
                view.onActionClickListener?.invoke("视频下载")
                // An empty or whitespace-only audio URL is treated as still generating. Video
                // download itself is left entirely to the view's listener.
                if (model.audio.isBlank()) {
                    CTMToast.showOtherStyledToast("歌曲还在生成中，暂时不能使用该功能")
                } else {
                    view.onVideoDownloadListener?.invoke()
                }
            }

            2 -> {
                view.onActionClickListener?.invoke("商业授权")
                // Type is checked before audio, so a type-7 work gets the type message even while
                // it is still generating.
                if (model.type == 7) {
                    CTMToast.showOtherStyledToast(view.context.getString(R.string.unsupport_tts_work))
                } else {
                    if (model.audio.isBlank()) {
                        CTMToast.showOtherStyledToast("歌曲还在生成中，暂时不能使用该功能")
                    } else {
                        // If purchase status has not been loaded or has no license entry, status
                        // is null and the user goes straight to authorization.
                        val status: PurchaseOrderStatus? = view.aiWorkPurchaseStatus?.license
                        if (status != null && status.hasPurchased) {
                            // Both alert listeners get the label so they can tell which product
                            // was involved. Only the confirm listener also gets the status to open
                            // the existing order.
                            CTMAlert(view.context).apply {
                                title = "重复购买"
                                message = "该服务已经购买完成，请勿重复下单。"
                                cancelText = "取消"
                                confirmText = "查看订单"
                                confirmHighlighted = false
                                cancelListener = OpenProductCancelListener(view, "商业授权")
                                confirmListener = OpenProductConfirmListener(
                                    view, "商业授权", status
                                )
                                show()
                            }
                        } else {
                            AiMusicAuthorizationActivity.start(view.context, model.id)
                        }
                    }
                }
            }

            // 获取伴奏
            3 -> {
                view.onActionClickListener?.invoke("获取伴奏")
                if (model.audio.isBlank()) {
                    CTMToast.showOtherStyledToast("歌曲还在生成中，暂时不能使用该功能")
                } else {
                    // Same repeat-purchase guard, reading the accompany entry. Unlike codes 0, 2
                    // and 4, there is no type-7 check here.
                    val status: PurchaseOrderStatus? = view.aiWorkPurchaseStatus?.accompany
                    if (status != null && status.hasPurchased) {
                        CTMAlert(view.context).apply {
                            title = "重复购买"
                            message = "该服务已经购买完成，请勿重复下单。"
                            cancelText = "取消"
                            confirmText = "查看订单"
                            confirmHighlighted = false
                            cancelListener = OpenProductCancelListener(view, "获取伴奏")
                            confirmListener = OpenProductConfirmListener(
                                view, "获取伴奏", status
                            )
                            show()
                        }
                    } else {
                        // Here model.id is the third argument with an empty string second;
                        // SideActionHandler passes its id in the second position.
                        GetAccompanyActivity.start(view.context, "", model.id, false)
                    }
                }
            }

            // 歌曲发行
            4 -> {
                view.onActionClickListener?.invoke("歌曲发行")
                if (model.type == 7) {
                    CTMToast.showOtherStyledToast(view.context.getString(R.string.unsupport_tts_work))
                } else {
                    if (model.audio.isBlank()) {
                        CTMToast.showOtherStyledToast("歌曲还在生成中，暂时不能使用该功能")
                    } else {
                        // The "sunoWork" tag and a null last argument identify this as an AI-song
                        // release rather than a regular work.
                        PublishProductActivity.start(view.context, "sunoWork", model.id, null)
                    }
                }
            }

            // 乐谱制作
            else -> {
                // Reached by any code outside 0–4, not only 5.
                view.onActionClickListener?.invoke("乐谱制作")
                if (model.audio.isBlank()) {
                    CTMToast.showOtherStyledToast("歌曲还在生成中，暂时不能使用该功能")
                } else {
                    // The AI song id goes in the first id slot with null second; SideActionHandler
                    // fills the second slot instead.
                    MusicScoreActivity.start(view.context, model.id, null)
                }
            }

        }
    }
}
