/*
 * Mirrors a switch's checked state, with switchType choosing how type is cast. Value 0 sets
 * privacy on AiMusicPublishActivity's contribute view. Value 1 sets the project's watermark flag
 * and RsAudio's watermark. Any other value sets privacy on WorkPublishActivity.
 */
package com.galnelio.createmusic.work.activity

import android.widget.CompoundButton
import com.galnelio.createmusic.ffi.RsAudio
import com.galnelio.createmusic.work.model.WorkProject

class PublishCheckedListener(private val type: Any, private val switchType: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (switchType) {
            0 -> (type as AiMusicPublishActivity).binding.contributeView.setIsPrivacy(isChecked)
            1 -> {
                (type as WorkProject).openMask = isChecked
                RsAudio.setWatermark(isChecked)
            }

            else -> (type as WorkPublishActivity).binding.contributeView.setIsPrivacy(isChecked)
        }
    }
}
