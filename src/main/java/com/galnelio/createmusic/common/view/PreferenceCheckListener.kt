/*
 * Saves a switch's checked state to CTMPreference as soon as it changes. Mode 0 writes it under
 * the save-draft key, and every other mode writes it under key_is_open.
 */
package com.galnelio.createmusic.common.view

import android.widget.CompoundButton
import com.galnelio.createmusic.utils.CTMPreference

class PreferenceCheckListener(val mode:Int) : CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                CTMPreference.putBoolean("key_save_draft_is_checked",isChecked)
            }
            else -> {
                CTMPreference.putBoolean("key_is_open",isChecked)
            }
        }
    }
}
