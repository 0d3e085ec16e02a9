/*
 * Keeps the published work id, then fetches a pick token so the photo upload starts before
 * ordering.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.createcenter.helper.AiMusicPublishHelper

class DigitalMvRetryPublishListener(private val activity: DigitalMvProductActivity) : AiMusicPublishHelper.AiMusicPublishListener {

    override fun onPublished(workId: String) {
        activity.workId = workId
        activity.viewModel.getCommonPickToken()
    }
}
