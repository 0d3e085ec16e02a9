/*
 * Handles two buttons on the custom music service screen. Flag 0 opens a chat with the stored
 * service user, and any other flag submits a purchase order through the activity's view model.
 */
package com.galnelio.createmusic.createcenter.activity

import android.view.View
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.createcenter.helper.CustomMusicMaterialUploadHelper
import com.galnelio.createmusic.im.ctmim.utils.ChatUtil
import com.galnelio.createmusic.weight.CTMToast

// The flag selects which of the activity's buttons this instance handles
class CustomMusicServiceClickListener(
    val activity: CustomMusicServiceActivity,
    val flag: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (flag) {
            0 -> {
                val serviceId =
                    CommonStore
                        .serviceUserId
                // A blank service id shows an error toast, and otherwise the chat opens with the
                // "prod:chat:" prefix.
                if (!serviceId
                        .isNotBlank()
                ) {
                    CTMToast.showOtherStyledToast("客服信息获取失败，请稍后重试")
                } else {
                    ChatUtil.openChat("prod:chat:$serviceId")
                }
            }
            else -> {
                // Nothing happens while no product is chosen, and the isCreating check blocks
                // duplicate orders during an ongoing request.
                val product = activity.product ?: return
                if (activity.viewModel.isCreating) return
                activity.binding.payBottomView.payButton.showLoading()
                // The fourth argument is true only when the mode is exactly "compose".
                activity.viewModel.createOrder(
                    product.id,
                    activity.binding.payBottomView.payChannel,
                    activity.binding.inputView.inputData,
                    activity.mode == "compose",
                    CustomMusicMaterialUploadHelper(activity.applicationContext),
                )
            }
        }
    }
}
