package com.galnelio.createmusic.createcenter.activity

import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import com.galnelio.createmusic.common.analytics.AnalyticsTracker

class SwitchCheckedListener(
    val activity: AppCompatActivity,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    /**
     * The activity is cast by kind, so a listener must only be attached in the activity its kind
     * expects.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                (activity as DiySongPublishActivity).getBinding().contributeView.setIsPrivacy(isChecked)
            }
            1 -> {
                val pronunciationActivity = activity as LyricPronunciationActivity
                pronunciationActivity.getBinding().pronunciationView.setHighlightAllPolyphonic(isChecked)
                // Clicks are tracked only once postCreated is set, which keeps state restoration
                // from being reported as a user toggle.
                if (pronunciationActivity.postCreated) {
                    AnalyticsTracker.trackClick(
                        page = "歌词发音标注",
                        element = "精细校对",
                        data = mapOf("enabled" to isChecked),
                        category = "作词写歌"
                    )
                }
            }
            else -> {
                val voiceCloneActivity = activity as VoiceCloneActivity
                // Stored in the saved state handle so the rights choice survives process
                // recreation.
                voiceCloneActivity.getViewModel().savedState.set("rights", isChecked)
            }
        }
    }
}
