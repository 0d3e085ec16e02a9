/*
 * Mode 0 opens the share dialog for the activity's presentsModel and does nothing until that model
 * is loaded. Other modes return the presents id extra from the launching intent, or empty if it is
 * absent.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.common.model.ShareModel
import com.galnelio.createmusic.createcenter.dialog.ShareWebPageDialogFragment

/** PresentsDetailActivity 内的 lambda / 回调 */
class PresentsShareCallback(private val activity: PresentsDetailActivity, private val mode: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (mode) {
            0 -> { val model = activity.presentsModel ?: return Unit
        // An empty model id falls back to the activity's presentsId, and the same id goes into
        // both the share URL and the ShareModel.
        val targetId = model.id.ifEmpty { activity.presentsId }
        val shareUrl = "https://share2.sample-host.example/presents/$targetId"
        ShareWebPageDialogFragment.show(
            activity.supportFragmentManager,
            ShareModel(
                "h5",
                targetId,
                shareUrl,
                model.cover.ifEmpty { model.header },
                model.title,
                model.description,
            )
        )
        }
            else -> { return activity.intent.getStringExtra("key_presents_id").orEmpty()
        }
        }
        return Unit
    }
}
