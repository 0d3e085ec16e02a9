/*
 * Routes a tapped detail-page service to its screen after applying guards. A work with subType 7
 * is refused four services with a toast before any routing. LICENSE and ACCOMPANY then check the
 * server purchase status. When the service is already bought, they show a duplicate-purchase
 * dialog instead of navigating and report the pressed button's label through callback. The other
 * handled services navigate at once, and the rest fall through with no action.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.createcenter.activity.AiMusicAuthorizationActivity
import com.galnelio.createmusic.createcenter.activity.DiyMusicProductActivity
import com.galnelio.createmusic.createcenter.activity.MusicScoreActivity
import com.galnelio.createmusic.market.activity.PublishProductActivity
import com.galnelio.createmusic.order.activity.OrderDetailActivity
import com.galnelio.createmusic.personal.activity.PromoteActivity
import com.galnelio.createmusic.song.activity.GetAccompanyLicenseActivity
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.activity.CopyrightActivity
import com.galnelio.createmusic.work.activity.GetAccompanyActivity
import com.galnelio.createmusic.work.model.WorkPurchaseStatus

/**
 * Holds no state; JvmStatic exposes performService as a static method to Java callers.
 */
object WorkDetailServiceActions {

    /**
     * Execute the given [service] for [info].
     *
     * @param context Android Context
     * @param info current WorkInfo2 context
     * @param status purchase status returned from server
     * @param service the service action to perform
     * @param callback optional callback to receive Dialog button text ("取消" or "查看订单")
     */
    @JvmStatic
    fun performService(
        context: Context,
        info: WorkInfo2Model,
        status: WorkPurchaseStatus?,
        service: WorkDetailService,
        callback: ((String) -> Unit)?
    ) {
        // Some services are not available for works of subtype 7
        if (info.work.subType == 7 && (service == WorkDetailService.PUBLISH || service == WorkDetailService.LICENSE || service == WorkDetailService.COPYRIGHT || service == WorkDetailService.PROMOTE)) {
            // For example, subType 7 with PROMOTE toasts and returns here. subType 7 with
            // MUSIC_SCORE or ACCOMPANY skips this check and is routed normally.
            CTMToast.showOtherStyledToast(context.getString(R.string.this_work_can_not_use_this_function))
            return
        }

        when (service) {
            WorkDetailService.PUBLISH -> {
                // Navigate directly, no purchase check
                PublishProductActivity.startForWork(context, info.id)
            }

            WorkDetailService.LICENSE -> {
                // check if has purchased
                val hasPurchased = status?.license?.hasPurchased == true
                // A null status or null license entry yields false, so missing purchase data leads
                // to the purchase path rather than the dialog.
                if (hasPurchased) {
                    val alert = CTMAlert(context).apply {
                        title = "重复购买"
                        message = "该服务已经购买完成，请勿重复下单。"
                        cancelText = "取消"
                        confirmText = "查看订单"
                        confirmHighlighted = false
                        cancelListener = object : CTMAlert.OnClickCancelListener {
                            override fun onCancel() {
                                callback?.invoke("取消")
                            }
                        }
                        confirmListener = object : CTMAlert.OnClickConfirmListener {
                            override fun onConfirm() {
                                // The callback fires before navigation, and it fires even when the
                                // order id is blank, in which case no order screen opens.
                                callback?.invoke("查看订单")
                                status?.license?.let {
                                    if (it.orderId.isNotBlank()) OrderDetailActivity.start(context, it.orderId)
                                }
                            }
                        }
                    }
                    alert.show()
                    // Without this return, the code would go on to open the authorization or
                    // license screen behind the dialog.
                    return
                }

                // Decide whether to navigate to AiMusicAuthorizationActivity or GetAccompanyLicenseActivity
                if (info.work.type == 2 || info.work.type == 4) {
                    // Type 2 or 4 goes by sunoId to AiMusicAuthorizationActivity. Every other type
                    // needs license product ids from the song's accompany entry.
                    AiMusicAuthorizationActivity.start(context, info.work.sunoId)
                } else {
                    val accompanyProductIds = info.song.accompany?.licenseProductIds
                    if (!accompanyProductIds.isNullOrEmpty()) {
                        // The ids are copied into an ArrayList for the launch call. A null list
                        // and an empty list both end in the toast below.
                        GetAccompanyLicenseActivity.launch(context, 0, ArrayList(accompanyProductIds))
                    } else {
                        CTMToast.showOtherStyledToast("该伴奏暂不支持授权")
                    }
                }
            }

            WorkDetailService.COPYRIGHT -> {
                CopyrightActivity.startWithWork(context, info)
            }

            WorkDetailService.PROMOTE -> {
                PromoteActivity.start(context, info.id, "work")
            }

            WorkDetailService.MUSIC_SCORE -> {
                // The first argument is null, so the work id is the only identifying value passed.
                MusicScoreActivity.start(context, null, info.id)
            }

            WorkDetailService.ACCOMPANY -> {
                // Same check and dialog as LICENSE, but it reads the accompany entry. It needs no
                // return because the navigation sits in the else branch.
                val hasPurchased = status?.accompany?.hasPurchased == true
                if (hasPurchased) {
                    val alert = CTMAlert(context).apply {
                        title = "重复购买"
                        message = "该服务已经购买完成，请勿重复下单。"
                        cancelText = "取消"
                        confirmText = "查看订单"
                        confirmHighlighted = false
                        cancelListener = object : CTMAlert.OnClickCancelListener {
                            override fun onCancel() {
                                callback?.invoke("取消")
                            }
                        }
                        confirmListener = object : CTMAlert.OnClickConfirmListener {
                            override fun onConfirm() {
                                callback?.invoke("查看订单")
                                status?.accompany?.let {
                                    if (it.orderId.isNotBlank()) OrderDetailActivity.start(context, it.orderId)
                                }
                            }
                        }
                    }
                    alert.show()
                } else {
                    // Opens the accompaniment screen for the work id, with an empty string and
                    // false for its remaining arguments.
                    GetAccompanyActivity.start(context, info.id, "", false)
                }
            }

            WorkDetailService.ORIGINAL -> {
                // Passes the literal "work" as the last argument, as PROMOTE does.
                DiyMusicProductActivity.start(context, info.id, "work")
            }

            // MV, voice clone and repair have their own listeners on the services view.
            else -> Unit
        }
    }
}
