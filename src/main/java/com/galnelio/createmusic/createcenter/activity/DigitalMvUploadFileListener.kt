package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.song.model.PreIdAndTokenModel
import com.galnelio.createmusic.utils.AliOssHelper

/**
 * Creates the order once photos are uploaded, passing the zip path from the token used for the
 * upload.
 */
class DigitalMvUploadFileListener(
    private val activity: DigitalMvProductActivity,
    private val tokenModel: PreIdAndTokenModel
) : AliOssHelper.UploadFileListener {

    override fun uploadProgress(progress: Int) {
    }

    /**
     * Work id comes from the activity, set earlier by a publish listener; empty if none was
     * stored.
     */
    override fun uploadSuccess() {
        activity.viewModel.createPublishOrder(
            activity.binding.viewPayBottom.getPayType(),
            activity.workId ?: "",
            activity.productModel?.getId() ?: "",
            if (activity.isRegenerate) "1" else "0",
            tokenModel.getFiles().getZip()
        )
    }

    /**
     * Upload failures and progress are ignored, so no order is created and the user gets no
     * message here.
     */
    override fun uploadFailed(message: String) {
    }
}
