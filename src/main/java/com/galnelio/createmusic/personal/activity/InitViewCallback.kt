/*
 * Listener handed to LocalWorkPublishHelper; it keeps the activity so that a successful publish
 * can end the upload screen.
 */
package com.galnelio.createmusic.personal.activity

import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.event.RefreshPersonalWorkListEvent
import com.galnelio.createmusic.work.helper.LocalWorkPublishHelper
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Publish result of the local work upload screen: on success the profile's work list is refreshed
 * and the screen closes. Progress is shown by the publish helper's own dialog.
 */
class InitViewCallback(private val activity: UploadLocalWorkActivity) : LocalWorkPublishHelper.LocalWorkPublishListener {

    override fun onPublishSuccess(workId: String) {
        CTMToast.showStyledToast("发布成功")
        // Posted before finish, so subscribers that outlive this screen, such as the profile's
        // work list, get the event and reload after the upload.
        LiveEventBus.get(RefreshPersonalWorkListEvent::class.java).post(RefreshPersonalWorkListEvent())
        activity.finish()
    }

    override fun onProgress(progress: Int) {
    }
}
