/*
 * Reports the photo upload back to the purchase: success creates the order with the token's zip
 * path and stored work id, and progress is ignored.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.song.model.PreIdAndTokenModel
import com.galnelio.createmusic.utils.AliOssHelper
import com.galnelio.createmusic.weight.CTMToast

class DigitalMvUploadFileListener(
    private val activity: DigitalMvProductActivity,
    private val tokenModel: PreIdAndTokenModel
) : AliOssHelper.UploadFileListener {

    override fun uploadProgress(progress: Int) {
    }

    override fun uploadSuccess() {
        // An empty work id is sent when none was stored, and regenerate maps to "1", keep to "0".
        activity.viewModel.createPublishOrder(
            activity.binding.payBottomView.getPayType(),
            activity.workId ?: "",
            activity.productModel?.id ?: "",
            if (activity.isRegenerate) "1" else "0",
            tokenModel.files.zip
        )
    }

    /** A failed photo upload ends the purchase attempt; no order is created. */
    override fun uploadFailed(message: String?) {
        activity.binding.payBottomView.payButton.stopLoading()
        // Falls back to a fixed retry message when the uploader gives a null or blank one.
        CTMToast.showOtherStyledToast(if (message.isNullOrBlank()) "照片上传失败，请重试" else message)
    }
}
