/*
 * Saves the headset switch state under key_headset_status on every change and swaps the hint text
 * below the switch to match it.
 */
package com.galnelio.createmusic.work.view

import android.widget.CompoundButton
import com.galnelio.createmusic.utils.CTMPreference

class RecordingHeadsetCheckListener(private val view: RecordingSoundHeadsetView) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        CTMPreference.putBoolean("key_headset_status", isChecked)
        if (isChecked) view.binding.textHint.text =
            "(可以实时听到自己的歌声)" else view.binding.textHint.text = "(打开开关可以实时听到自己的歌声)"
    }
}
