/*
 * Final step after a long song was trimmed for upload. invoke first clears the item's mark and the
 * loading guard. On failure it clears the stored path and tells the user. On success it stores the
 * trimmed path and starts the singer loading screen through the activity's launcher.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.createcenter.model.LocalMusicBean
import com.galnelio.createmusic.weight.CTMToast

/**
 * Runs on the activity's handler once a song longer than 4 minutes has been trimmed for the AI
 * singer upload (LocalMusicListCallback2): on success the trimmed file goes to the singer loading
 * screen; on failure the user is told and may pick again.
 */
class LocalMusicClipCallback(
    private val activity: LocalMusicListActivity,
    private val music: LocalMusicBean,
    private val position: Int,
    private val success: Boolean,
    private val outputPath: String,
) : () -> Unit {

    override fun invoke() {
        activity.markItem(music, position, false)
        // The loading guard set before the trim is released whatever the outcome.
        activity.isSingerLoading = false
        if (!success) {
            // The stored path is cleared on failure, so no trimmed file is kept for this pick.
            activity.updatePath(null)
            CTMToast.show("音频裁剪失败，请重试")
            return
        }
        activity.updatePath(outputPath)
        // The trim keeps the first 4 minutes, so the clip is 240 s long.
        val intent = SunoSingerLoadingActivity.createIntent(activity, outputPath, 240f)
        activity.singerLoadingLauncher.launch(intent)
    }
}
