/*
 * After publishing, stores the work id and requests an upload token; the order follows the photo
 * upload.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.createcenter.helper.AiMusicPublishHelper

class DigitalMvRefreshPublishListener(private val activity: DigitalMvProductActivity) : AiMusicPublishHelper.AiMusicPublishListener {
    override fun onPublished(workId: String) {
        activity.workId = workId
        activity.viewModel.getCommonPickToken()
    }

}
