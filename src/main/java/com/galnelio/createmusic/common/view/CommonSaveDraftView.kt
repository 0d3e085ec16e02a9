/*
 * Inflates the save-draft switch row. It sets the switch from the stored key_save_draft_is_checked
 * preference, which is false when unset, and then attaches a PreferenceCheckListener for later
 * changes.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewCommonSaveDraftBinding
import com.galnelio.createmusic.utils.CTMPreference

class CommonSaveDraftView(context: Context, attr: AttributeSet) : RelativeLayout(context, attr) {

    val binding: ViewCommonSaveDraftBinding

    init {
        binding = ViewCommonSaveDraftBinding.bind(View.inflate(context, R.layout.view_common_save_draft, this))
        updateViews()
        // The listener is attached after updateViews, so setting the initial state does not
        // trigger it.
        binding.draftSwitch.setOnCheckedChangeListener(PreferenceCheckListener(0))
    }
    private fun updateViews() {
        binding.draftSwitch.isChecked = CTMPreference.getBoolean2("key_save_draft_is_checked", false)
    }

    companion object

}
