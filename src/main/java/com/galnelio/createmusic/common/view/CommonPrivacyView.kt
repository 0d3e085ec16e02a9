/*
 * Wraps a privacy switch layout. isPrivate reads the switch's checked state on every access, and
 * getSwitchPrivacy hands out the switch itself so callers can set it or listen to it.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.SwitchCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewCommonPrivacyBinding

class CommonPrivacyView(context: Context, attr: AttributeSet) : RelativeLayout(context, attr) {
    var binding = ViewCommonPrivacyBinding.bind(View.inflate(context, R.layout.view_common_privacy, this))

    val isPrivate: Boolean
        get() = binding.privacySwitch.isChecked

    fun getSwitchPrivacy(): SwitchCompat {
        return binding.privacySwitch

    }

}
