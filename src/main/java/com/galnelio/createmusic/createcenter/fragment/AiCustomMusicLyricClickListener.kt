/*
 * Handles taps on the custom lyric screen. Selector 0 opens the style description page with the
 * fragment's current filter items and result launcher. Any other selector first checks the song
 * name, then either asks before replacing lyrics that are already there or sends a lyric request
 * to the view model straight away.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.view.View
import com.galnelio.createmusic.createcenter.activity.AiMusicDescribeActivity
import com.galnelio.createmusic.createcenter.viewmodel.AiCustomMusicLyricViewModel
import com.galnelio.createmusic.databinding.FragmentAiCustomMusicLyricBinding
import com.galnelio.createmusic.utils.ReportUserUtil
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast

/**
 * Click handler for the lyric screen; [selector] 0 opens the lyric description page, otherwise lyrics are generated.
 */
class AiCustomMusicLyricClickListener(val fragment: AiCustomMusicLyricFragment, val selector: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (selector) {
            0 -> {
                // The style tags are edited on the filter screen, which returns the list through
                // resultLauncher; the order (AiCustomMusicDetailActivity) sends the selected
                // values.
                AiMusicDescribeActivity.start(
                    fragment.requireContext(),
                    fragment.filterItems,
                    fragment.resultLauncher
                )
            }
            else -> {
                // getBinding() and getViewModel() are cast to this screen's concrete types, so
                // this listener only works with this fragment's binding and view model.
                val binding = fragment.getBinding() as FragmentAiCustomMusicLyricBinding

                // A null or empty song name stops here with a toast asking for the song name, so
                // no lyric request is made and the keyboard stays open.
                if (binding.editSongName.editableText.isNullOrEmpty()) {
                    CTMToast.showOtherStyledToast("请填写歌名")
                    return
                }

                // Focus is cleared on both inputs before the keyboard is hidden, so neither field
                // is left in editing state while the dialog or the request follows.
                binding.etLyric.clearFocus()
                binding.etSongName.clearFocus()

                // 隐藏输入法
                UiUtil.hideSoftInput(binding.etLyric, fragment.context)

                // Lyric text that is already present brings up a dialog warning that the new
                // lyrics will overwrite it. On this path the next step is left to
                // AiCustomLyricResultListener, so neither the analytics event nor createLyric runs
                // here.
                if (!binding.editLyric.editableText.isNullOrEmpty()) {
                    CTMAlert(
                        fragment.requireContext()
                    ).apply {
                        message =
                            "新歌词将覆盖当前歌词，确定要继续吗?"

                        confirmText = "确定"
                        cancelText = "取消"

                        confirmListener = AiCustomLyricResultListener(fragment)

                        show()
                    }
                } else {
                    // 提交
                    ReportUserUtil.reportUserEvent(
                        "AIMusicWorkCreateLyric"
                    )
                    (fragment.getViewModel() as AiCustomMusicLyricViewModel).createLyric(binding.etSongName.editableText.toString())
                }
            }
        }
    }
}
