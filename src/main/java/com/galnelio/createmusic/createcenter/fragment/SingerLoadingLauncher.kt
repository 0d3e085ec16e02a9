/*
 * Starts the singer loading activity with the song title, style, phrase id and local audio path,
 * and passes the intent to the calling fragment's launcher chosen by mode. Mode 0 requires a
 * CreateAiMusicByLyricFragment, and any other mode a HotSongRemixFragment; a fragment of the other
 * type fails the cast.
 */
package com.galnelio.createmusic.createcenter.fragment

import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.createcenter.activity.SunoSingerLoadingActivity

class SingerLoadingLauncher(val fragment: BaseFragment<*>, val songTitle: String, val songStyle: String?, val mode: Int) : Function2<String, String, Unit> {
    override fun invoke(phraseId: String, audioLocalPath: String) {
        when (mode) {
            0 -> {
                // songStyle may be null and is handed to createIntent as given, in both branches.
                val intent = SunoSingerLoadingActivity.createIntent(fragment.requireContext(), songTitle, phraseId, audioLocalPath, songStyle)
                (fragment as CreateAiMusicByLyricFragment).videoVoiceLauncher.launch(intent)
            }
            else -> {
                val intent = SunoSingerLoadingActivity.createIntent(fragment.requireContext(), songTitle, phraseId, audioLocalPath, songStyle)
                (fragment as HotSongRemixFragment).launcher.launch(intent)
            }
        }
    }
}
