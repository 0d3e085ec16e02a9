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
 * updateSourceState.
 */
class HotSongRemixActionHandler2(val fragment: HotSongRemixFragment, val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                val model = fragment.viewModel.selectedAudio
                // With no selected song there is nothing to restore, so only a prompt is shown;
                // the restore runs after the user confirms.
                if (model == null) CTMToast.show(fragment.getString(R.string.creation_select_hot_song))
                else CTMAlert(fragment.requireContext()).apply { messageText = "确定恢复原歌词吗？"; confirmText = "恢复"; cancelText = "取消"; onConfirmListener = { fragment.restoreOriginalLyric(model) }; show() }
            }
            1 -> {
                // 打点
                AnalyticsTracker.trackEvent(
                    4,
                    "热歌改编",
                    "改编歌词",
                    "AI写歌创作页",
                    null
                )

                // The event is tracked before this check, so it is recorded even when no song is
                // selected and no dialog opens.
                val model = fragment.viewModel.selectedAudio ?: return
                LyricRewriteDialogFragment.show(
                    fragment.childFragmentManager,
                    model.id,
                    (fragment.viewBinding as FragmentHotSongRemixBinding).lyricView.lyric
                )
            }
            2 -> {

                AnalyticsTracker.trackEvent(
                    4,
                    "热歌改编",
                    "多音字校对",
                    "AI写歌创作页",
                    null
                )

                // Lyric text, selected pinyins and their source indexes are passed together, so
                // the screen opened here gets a matching set.
                LyricPronunciationActivity.start(fragment.requireContext(), fragment.pronunciationLauncher, (fragment.viewBinding as FragmentHotSongRemixBinding).lyricView.lyric, (fragment.viewBinding as FragmentHotSongRemixBinding).lyricView.getSelectedPinyins(), (fragment.viewBinding as FragmentHotSongRemixBinding).lyricView.getSelectedSourceIndexes())
            }
            3 -> {
                AnalyticsTracker.trackEvent(
                    4,
                    "热歌改编",
                    "添加更多音乐描述",
                    "AI写歌创作页",
                    null
                )
                val binding = fragment.viewBinding as FragmentHotSongRemixBinding
                // The keyboard is hidden and focus cleared before leaving, so an edit in progress
                // does not keep the keyboard open over the next screen.
                hideKeyboard(binding.root)
                binding.root.findFocus()?.clearFocus()
                AiMusicLyricDescribeActivity.start(
                    fragment.requireContext(), fragment.lyricDescribeLauncher, binding.describeView.getData(),
                    binding.describeView.getTemplateId(), binding.describeView.getTemplateTitle(),
                    binding.describeView.selectedTab
                )
            }

            4 -> (fragment.viewBinding as FragmentHotSongRemixBinding).viewUploadedSong.player.play()
            5 -> fragment.pollingHelper.stopPolling()
            6 -> fragment.viewModel.requestData()
            else -> fragment.updateSourceState()
        }
    }
}
