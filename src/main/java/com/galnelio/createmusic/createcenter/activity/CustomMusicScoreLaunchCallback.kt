/*
 * Three launch actions chosen by mode, each skipped while the activity's awaitingWechat flag is
 * set: mode 0 clears the song, mode 1 opens the local music list with 6 through draftLauncher, and
 * other modes open the work picker through localUploadLauncher.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.aiflaws.activity.AiFlawsSelectWorkActivity

/** CustomMusicScoreActivity 内的 lambda / 回调 */
class CustomMusicScoreLaunchCallback(private val activity: CustomMusicScoreActivity, private val mode: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (mode) {
            0 -> { if (!activity.awaitingWechat) {
            activity.setSong(null)
        }
        }
            1 -> { if (!activity.awaitingWechat) {
            val intent = LocalMusicListActivity.createIntent(activity, 6)
            activity.draftLauncher.launch(intent)
        }
        }
            else -> { if (!activity.awaitingWechat) {
            activity.localUploadLauncher.launch(AiFlawsSelectWorkActivity.createIntent(activity))
        }
        }
        }
        return Unit
    }
}
