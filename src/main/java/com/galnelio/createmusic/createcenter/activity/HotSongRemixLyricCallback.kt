package com.galnelio.createmusic.createcenter.activity

import androidx.activity.OnBackPressedCallback
import com.galnelio.createmusic.R

// The flag selects which of the activity's callbacks this instance handles
class HotSongRemixLyricCallback(
    val activity: HotSongRemixLyricFullScreenActivity,
    val flag: Int,
) : (Any?) -> Unit {
    /**
     * Flag 0 expects a Boolean loading state; any other flag expects the back-press callback.
     */
    override fun invoke(input: Any?) =
        when (flag) {
            0 -> activity(input as Boolean)
            else -> onLoginSuccess(input as OnBackPressedCallback)
        }

    private fun activity(isLoading: Boolean) {
        activity.binding.loadingView.setMessage(if (isLoading) activity.getString(R.string.hot_song_remix_lyric_loading) else null)
        // The activity's isLoading flag is set while the loading view is being shown.
        activity.isLoading = isLoading
        if (isLoading) {
            activity.binding.loadingView.show()
        } else {
            activity.binding.loadingView.hide()
        }
        activity.updateLyricView()
    }

    private fun onLoginSuccess(callback: OnBackPressedCallback) {
        // Back press closes the activity without consulting the callback.
        activity.finish()
    }
}
