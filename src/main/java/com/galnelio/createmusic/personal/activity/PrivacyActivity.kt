/*
 * Shows one privacy switch backed by the stored boolean key_is_open, which defaults to on when
 * nothing has been saved. A PreferenceCheckListener then handles later toggles.
 */
package com.galnelio.createmusic.personal.activity

import android.view.LayoutInflater
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.view.PreferenceCheckListener
import com.galnelio.createmusic.databinding.ActivityPrivacyBinding
import com.galnelio.createmusic.utils.CTMPreference

class PrivacyActivity : BaseActivity<ActivityPrivacyBinding, BaseViewModel>() {

    override fun getViewModelClass() = BaseViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater) =
        ActivityPrivacyBinding.inflate(inflater)

    override fun initData() {
        // The checked state is set before the listener is attached, so this first assignment does
        // not trigger the listener.
        binding.privacySwitch.setChecked(CTMPreference.getBoolean2("key_is_open", true))
        binding.privacySwitch.setOnCheckedChangeListener(
            PreferenceCheckListener(1)
        )
    }
}
