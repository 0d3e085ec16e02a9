/*
 * Routes a switch toggle to one of three activities by kind, casting the held activity to match:
 * publish privacy, polyphonic highlighting, or voice clone rights.
 */
package com.galnelio.createmusic.createcenter.activity

import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import com.galnelio.createmusic.common.analytics.AnalyticsTracker

class SwitchCheckedListener(
    val activity: AppCompatActivity,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                (activity as DiySongPublishActivity).binding.viewContribute.setIsPrivacy(isChecked)
            }
            1 -> {
                val pronunciationActivity = activity as LyricPronunciationActivity
                pronunciationActivity.binding.markView.highlightAllPolyphonic = isChecked
                // The click is tracked only once postCreated is true, so toggles made before that
                // flag is set are not reported.
                if (pronunciationActivity.postCreated) {
                    AnalyticsTracker.trackClick(
                        pageId = "歌词发音标注",
                        elementId = "精细校对",
                        properties = mapOf("enabled" to isChecked),
                        source = "作词写歌"
                    )
                }
            }
            else -> {
                val voiceCloneActivity = activity as VoiceCloneActivity
                // Voice clone rights are recorded on the activity's view model rather than on a
                // view.
                voiceCloneActivity.viewModel.setHasRights(isChecked)
            }
        }
    }
}
