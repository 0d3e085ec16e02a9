/*
 * Runs one side-panel action for a regular work (WorkInfo2Model), selected by an action code. Its
 * flow mirrors AiMusicActionHandler, with a different code mapping. It checks work.subType 7 and
 * reads view.workPurchaseStatus. It does no blank-audio checks and reports no action label. Its
 * repeat-purchase alert sets only a confirm listener.
 */
package com.galnelio.createmusic.createcenter.view

import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.createcenter.activity.AiMusicAuthorizationActivity
import com.galnelio.createmusic.createcenter.activity.MusicScoreActivity
import com.galnelio.createmusic.market.activity.PublishProductActivity
import com.galnelio.createmusic.personal.activity.PromoteActivity
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.activity.GetAccompanyActivity
import com.galnelio.createmusic.work.model.WorkPurchaseOrderStatus

/**
 * Action codes: 0 license, 1 accompaniment, 2 release, 3 score. Any other value means promotion.
 */
class SideActionHandler(val model: WorkInfo2Model, val view: AiMusicDetailSideActionsView, val action: Int) : () -> Unit {

    /**
     * Accepts the view-first argument order used by AiMusicActionHandler and forwards to the
     * primary constructor.
     */
    constructor(view: AiMusicDetailSideActionsView, model: WorkInfo2Model, action: Int) : this(model, view, action)

    override fun invoke() {
        when (action) {
            0 -> {// 商业授权
                if (model.work.subType == 7) {
                    CTMToast.showOtherStyledToast(view.context.getString(R.string.unsupport_tts_work))
                } else {
                    // A missing status object or license entry means not purchased, which leads
                    // straight to authorization.
                    val status: WorkPurchaseOrderStatus? = view.workPurchaseStatus?.license
                    if (status != null && status.hasPurchased) {
                        CTMAlert(view.context).apply {
                            title = "重复购买"
                            message = "该服务已经购买完成，请勿重复下单。"
                            cancelText = "取消"
                            confirmText = "查看订单"
                            confirmHighlighted = false
                            // Only confirm is wired, so cancel just closes the alert with no extra
                            // callback.
                            confirmListener = OpenWorkProductConfirmListener(status, view)
                            show()
                        }
                    } else {
                        // Authorization is keyed by the work's sunoId, whereas the other branches
                        // use model.id.
                        AiMusicAuthorizationActivity.start(view.context, model.work.sunoId)
                    }
                }
            }

            // 获取伴奏
            1 -> {
                // No subType check for accompaniment, so type-7 works can reach this screen.
                val status: WorkPurchaseOrderStatus? = view.workPurchaseStatus?.accompany
                if (status != null && status.hasPurchased) {
                    CTMAlert(view.context).apply {
                        title = "重复购买"
                        message = "该服务已经购买完成，请勿重复下单。"
                        cancelText = "取消"
                        confirmText = "查看订单"
                        confirmHighlighted = false
                        confirmListener = OpenWorkProductConfirmListener(status, view)
                        show()
                    }
                } else {
                    // The work id goes in the second argument with an empty third, the reverse of
                    // AiMusicActionHandler's call.
                    GetAccompanyActivity.start(view.context, model.id, "", false)
                }
            }

            // 歌曲发行
            2 -> {
                if (model.work.subType == 7) {
                    CTMToast.showOtherStyledToast(view.context.getString(R.string.unsupport_tts_work))
                } else {
                    PublishProductActivity.startForWork(view.context, model.id)
                }
            }

            // 乐谱制作
            3 -> {
                // The first id slot is null and the work id goes second, marking the source as a
                // regular work.
                MusicScoreActivity.start(view.context, null, model.id)
            }

            else -> {// 推广
                if (model.work.subType == 7) {
                    CTMToast.showOtherStyledToast(view.context.getString(R.string.unsupport_tts_work))
                } else {
                    // The promotion listener fires only when the work is not refused.
                    view.onPromotionClickListener?.invoke()
                    PromoteActivity.start(view.context, model.id, "work")
                }
            }
        }
    }
}
