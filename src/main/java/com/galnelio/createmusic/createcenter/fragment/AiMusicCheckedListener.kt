/*
 * Handles a checked-state toggle in one of three ways, chosen by kind. Kinds 0 and 1 send an
 * analytics click that carries the new checked state. Any other kind swaps the example hint in the
 * theme fragment's input field. The fragment is cast to the concrete class that matches kind, so a
 * mismatched fragment and kind throws ClassCastException on the first toggle.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.databinding.FragmentAiMusicThemeBinding

// Shared checked-change listener for the AI music fragments; kind selects the fragment type.
class AiMusicCheckedListener(
    val fragment: Fragment,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val fragment = fragment as AiMusicInspirationFragment
                // The click is tracked only while hintsLoaded is false, so toggles made after that
                // flag is set are not reported.
                if (!fragment.hintsLoaded) {
                    // 灵感写歌-纯音乐
                    AnalyticsTracker.trackClick("灵感写歌", "纯音乐", mapOf("instrumental" to isChecked), "AI写歌创作页")
                }
            }
            1 -> {
                val fragment = fragment as AiMusicPictureFragment
                // The click is reported only outside custom mode.
                if (fragment.isCustomMode.not()) {
                    // 照片写歌-纯音乐
                    AnalyticsTracker.trackClick("照片写歌", "纯音乐", mapOf("instrumental" to isChecked), "AI写歌创作页")
                }
            }
            else -> {
                val fragment = fragment as AiMusicThemeFragment
                // Checked shows one example prompt and unchecked shows another. The binding cast
                // assumes this fragment's viewBinding is a FragmentAiMusicThemeBinding.
                if (isChecked) {
                    (fragment.viewBinding as FragmentAiMusicThemeBinding).editInput.hint = "在此处输入您的灵感，例如：生成一段舒缓的音乐，营造出轻松氛围，以钢琴和木吉他为主"
                } else {
                    (fragment.viewBinding as FragmentAiMusicThemeBinding).editInput.hint = "在此处输入您的灵感，例如：写一首关于思念恋人的歌曲，要求中文，男声演唱，流行曲风，使用钢琴，吉他，贝斯，鼓，弦乐，合成器等乐器"
                }
            }
        }
    }
}
