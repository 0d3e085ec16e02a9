/*
 * Receives the outcome of a photo upload. On success it asks the fragment's view model to create a
 * photo work task from the private switch, the uploaded file's URL, the typed text and the model
 * version. On success or failure it posts an event that hides the loading indicator, and it
 * ignores progress.
 */
package com.galnelio.createmusic.createcenter.fragment

import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.createcenter.event.ShowLoadingEvent
import com.galnelio.createmusic.song.model.PreIdAndTokenModel
import com.galnelio.createmusic.utils.AliOssHelper
import com.jeremyliao.liveeventbus.LiveEventBus

class PictureUploadListener(
    val fragment: AiMusicPictureFragment,
    val tokenModel: PreIdAndTokenModel?
) : AliOssHelper.UploadFileListener {

    override fun uploadProgress(progress: Int) {
    }

    override fun uploadSuccess() {
        // The private switch maps to 1 when checked and 0 otherwise; tokenModel must be non-null
        // here or this line throws.
        fragment.viewModel.createPhotoWorkTask(
            if (fragment.binding!!.privateSwitch.isChecked) 1 else 0,
            tokenModel!!.url,
            fragment.binding!!.edit.text?.toString() ?: "",
            fragment.modelVersion)
        CommonUtils.postLoadingEvent(false, LiveEventBus.get(ShowLoadingEvent::class.java))
    }

    override fun uploadFailed(message: String?) {
        CommonUtils.postLoadingEvent(false, LiveEventBus.get(ShowLoadingEvent::class.java))
    }
}
