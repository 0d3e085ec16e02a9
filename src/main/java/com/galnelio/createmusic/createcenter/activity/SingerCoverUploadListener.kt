/*
 * Completes the cover-change path of AiMusicSingerModifyActivity after the picked cover is
 * uploaded: success hands the returned URL to updateSinger, and failure shows the message and
 * hides the loading overlay.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.common.helper.GetCommonPickTokenHelper
import com.galnelio.createmusic.createcenter.model.ServerSunoSingerModel
import com.galnelio.createmusic.weight.CTMToast

class SingerCoverUploadListener(
    private val activity: AiMusicSingerModifyActivity,
    private val singerModel: ServerSunoSingerModel
) : GetCommonPickTokenHelper.OnUploadCoverListener {
    override fun onUploadSuccess(coverUrl: String) {
        activity.binding.loadingOverlay.hide()
        // The title is read from the edit field again when the upload finishes, so edits made
        // during the upload are kept.
        activity.viewModel.updateSinger(
            singerModel.id,
            activity.binding.editText.text.toString().trim(),
            coverUrl
        )
    }

    override fun uploadFailed(message: String?) {
        CTMToast.showOtherStyledToast(message)
        activity.binding.loadingOverlay.hide()
    }
}
