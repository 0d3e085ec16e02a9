/*
 * Routes callbacks from the mark screen into AiFlawsMarkActivity. Each instance is built with a
 * fixed case number, and invoke casts the untyped value to the type that case expects, so a value
 * of any other type throws ClassCastException. Cases 0 to 4 drive the payment flow: price choice,
 * button refresh, loading state, Alipay launch and failure toast. Case 5 reacts to a WeChat pay
 * success event, and case 6 and the default case seek the shared player. Most branches end with
 * updatePayButtonState() so the button reflects the state they just changed.
 */
package com.galnelio.createmusic.aiflaws.activity

import com.galnelio.createmusic.aiflaws.model.AiFlawsPrice
import com.galnelio.createmusic.common.view.CommonPayBottomView
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.pay.model.AliOrderModel
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.AliPayHelper
import com.galnelio.createmusic.weight.CTMToast

//region 事件处理
class AiFlawsMarkEventHandler(
    val activity: AiFlawsMarkActivity,
    val case: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (case) {
            0 -> {
                val option = value as AiFlawsPrice
                // The chosen option's price is stored in selectedTimeSec and pushed to the bottom
                // bar before the button state is recomputed.
                activity.selectedTimeSec = option.price
                CommonPayBottomView.updatePrice(activity.binding.mNewBottomLayout, option.price)
                activity.updatePayButtonState()
            }

            1 -> {
                activity.updatePayButtonState()
            }

            2 -> {
                val isPreview = value as Boolean
                if (isPreview) {
                    activity.binding.mNewBottomLayout.payButton.startLoading()
                } else {
                    activity.binding.mNewBottomLayout.payButton.stopLoading()
                }
                activity.updatePayButtonState()
            }

            3 -> {
                val aliOrderModel = value as AliOrderModel
                AliPayHelper.pay(activity, activity.binding.mNewBottomLayout.payButton, aliOrderModel.orderStr, null)
            }

            4 -> {
                val message = value as String
                activity.binding.mNewBottomLayout.payButton.stopLoading()
                // A blank or whitespace-only message falls back to the built-in retry text.
                CTMToast.showOtherStyledToast(message.ifBlank { "操作失败，请重试" })
                activity.updatePayButtonState()
            }

            5 -> {
                value as WXPaySuccessEvent
                OpenMainActivityUtil.openMainOrder(activity)
            }

            6 -> {
                value as Long
                activity.player.seekTo(value)
                // Playback resumes after the seek only once the activity is initialized; otherwise
                // only the position moves.
                if (activity.initialized) {
                    activity.player.play()
                }
            }

            else -> {
                // Seeks without resuming playback and redraws the progress bar. For example, at
                // 30000 ms with a player duration of 0 and no selected object, the total passed is
                // 0.
                value as Long
                activity.player.seekTo(value)
                val playerView = activity.binding.mNewPlayerLayout
                // Fall back to the selected object's duration while the player has none yet
                playerView.updateProgress(value, activity.player.getDuration().takeIf { it > 0L } ?: activity.objectData?.durationMs ?: 0L)
            }
        }
    }
}
//endregion
