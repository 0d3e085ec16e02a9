/*
 * Once the AI song is published, stores its work id on the activity and creates the order at once,
 * passing an empty string where the upload listener passes the photo zip path.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.createcenter.helper.AiMusicPublishHelper

class DigitalMvPayPublishListener(private val activity: DigitalMvProductActivity) :
    AiMusicPublishHelper.AiMusicPublishListener {

    override fun onPublished(workId: String) {
        activity.workId = workId
        activity.viewModel.createPublishOrder(
            activity.binding.payBottomView.getPayType(),
            workId,
            activity.productModel?.id ?: "",
            if (activity.isRegenerate) "1" else "0",
            ""
        )
    }
}
