/*
 * A headset monitoring switch whose checked state is saved under "key_headset_status" in
 * CTMPreference, with a tip line that follows the switch. setData chooses the mode from a status
 * code. Statuses 0 and 2 force the switch off and disable it, and any other status enables it and
 * restores the saved choice.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewRecordingSoundHeadsetBinding
import com.galnelio.createmusic.utils.CTMPreference

class RecordingSoundHeadsetView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    private val binding = ViewRecordingSoundHeadsetBinding.bind(
        View.inflate(context, R.layout.view_recording_sound_headset, this)
    )

    init {
        // Runs on programmatic changes as well as taps, whenever the checked state actually
        // changes. Because of that, the forced uncheck in setData also stores false.
        binding.switchHeadset.setOnCheckedChangeListener { _, isChecked ->
            CTMPreference.putBoolean("key_headset_status", isChecked)
            if (isChecked) {
                binding.textHeadsetTip.text = "(可以实时听到自己的歌声)"
            } else {
                binding.textHeadsetTip.text = "(打开开关可以实时听到自己的歌声)"
            }
        }
    }

    fun setData(status: Int) {
        when (status) {
            0, 2 -> {
                binding.switchHeadset.isChecked = false
                binding.switchHeadset.isEnabled = false
                // Set after unchecking, whose listener writes its own tip.
                binding.textHeadsetTip.text = "(使用耳机返听需要插入有线耳机)"
                binding.switchHeadset.alpha = 0.3f
            }
            else -> {
                binding.switchHeadset.isEnabled = true
                // If this changes the state, the listener re-saves the same value and writes the
                // tip. The tip is set again below for the case where the state is unchanged and
                // the listener does not fire.
                binding.switchHeadset.isChecked = CTMPreference.getBoolean("key_headset_status", false)
                binding.switchHeadset.alpha = 1f
                if (binding.switchHeadset.isChecked) {
                    binding.textHeadsetTip.text = "(可以实时听到自己的歌声)"
                } else {
                    binding.textHeadsetTip.text = "(打开开关可以实时听到自己的歌声)"
                }
            }
        }
    }

    companion object {
        /**
         * 0 selects the disabled branch of setData, and JvmField exposes the value to Java as a
         * plain static field.
         */
        @JvmField
        val DEFAULT_STATUS = 0
    }
}
