/*
 * Runs one action of the hot-song remix screen when invoked, choosing it by the action code fixed
 * at construction. Each branch reads the fragment's view model or casts its binding to reach the
 * lyric view, the describe view, the uploaded-song player or the audio picker. Several branches
 * log an analytics event first. Actions 2 and 3 pass data to activities through the fragment's
 * launchers, so their results return to the fragment, not to this handler.
 */
package com.galnelio.createmusic.createcenter.fragment

import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.createcenter.activity.AiMusicLyricDescribeActivity
import com.galnelio.createmusic.createcenter.activity.LyricPronunciationActivity
import com.galnelio.createmusic.databinding.FragmentHotSongRemixBinding
import com.galnelio.createmusic.utils.ext.hideKeyboard
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast

/**
 * Dispatches one fragment action chosen by action; any code outside 0 to 6 falls through to
 * the title edit.
 */
class HotSongRemixActionHandler2(val fragment: HotSongRemixFragment, val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                val model = fragment.viewModel.referAudio
                // With no reference song there is nothing to restore, so a toast asks the user to
                // pick one.
                if (model == null) CTMToast.show(fragment.getString(R.string.creation_select_hot_song))
                else CTMAlert(fragment.requireContext()).apply {
                    message = "确定恢复原歌词吗？"; confirmText = "恢复"; cancelText = "取消"
                    // Passing the song id to the view model along with the text keeps the stored
                    // lyric tied to that song, while the lyric view is updated in step; a null
                    // lyric becomes an empty string in both.
                    confirmListener = CTMAlert.OnClickConfirmListener {
                        // The original title and lyric of the uploaded song replace the rewrite.
                        fragment.viewModel.updateRewrittenLyric(model.id, model.title, model.lyric.orEmpty())
                        (fragment.viewBinding as FragmentHotSongRemixBinding).lyricView.setContent(model.title, model.lyric.orEmpty())
                    }
                    show()
                }
            }
            1 -> {
                // 打点
                AnalyticsTracker.trackEvent("热歌改编", "改编歌词", category = "AI写歌创作页")

                // Unlike action 0 there is no toast here: with no reference song the tap only logs
                // the event.
                val model = fragment.viewModel.referAudio ?: return
                LyricRewriteDialogFragment.show(
                    fragment.childFragmentManager,
                    model.id,
                    (fragment.viewBinding as FragmentHotSongRemixBinding).lyricView.getLyric()
                )
            }
            2 -> {

                AnalyticsTracker.trackEvent("热歌改编", "多音字校对", category = "AI写歌创作页")

                // The lyric goes with the currently selected pinyins and their source indexes, so
                // the pronunciation screen starts from earlier choices; its result comes back
                // through the fragment's launcher.
                LyricPronunciationActivity.start(fragment.requireContext(), fragment.pronunciationLauncher, (fragment.viewBinding as FragmentHotSongRemixBinding).lyricView.getLyric(), (fragment.viewBinding as FragmentHotSongRemixBinding).lyricView.getSelectedPinyins(), (fragment.viewBinding as FragmentHotSongRemixBinding).lyricView.getSelectedSourceIndexes())
            }
            3 -> {
                AnalyticsTracker.trackEvent("热歌改编", "添加更多音乐描述", category = "AI写歌创作页")
                val binding = fragment.viewBinding as FragmentHotSongRemixBinding
                // The keyboard is hidden and focus cleared before leaving, so no text field keeps
                // focus while the describe screen is open.
                hideKeyboard(binding.root)
                binding.root.findFocus()?.clearFocus()
                AiMusicLyricDescribeActivity.start(
                    fragment.requireContext(), fragment.lyricDescribeLauncher, binding.describeView.data,
                    binding.describeView.templateId, binding.describeView.templateTitle,
                    binding.describeView.selectedTab
                )
            }

            // The singer preview started, so the uploaded song stops (never two players at once).
            4 -> (fragment.viewBinding as FragmentHotSongRemixBinding).viewUploadedSong.player.pause()
            // Choose a video whose voice becomes a singer.
            5 -> fragment.audioPicker.pickVideo()
            // Singer polling finished: reload the singer list.
            6 -> fragment.viewModel.loadSingerList()
            // Title tap: the full-screen editor with the title focused.
            else -> HotSongRemixFragment.openLyricEditor(fragment, 0, true)
        }
    }
}
