/*
 * Lets the user enter a phone number and a verification code, request a code and submit the pair
 * through ChangePhoneViewModel. Each edit of either field recomputes one of two validity flags and
 * then calls updateSubmitButton, which reads both flags to enable and dim the bind button. The
 * get-code view is made clickable only while the phone is valid and its own getTime() reports at
 * least 30. Bind results come back through the view model's LiveData observed in onInitView.
 */
package com.galnelio.createmusic.personal.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.databinding.ActivityChangePhoneBinding
import com.galnelio.createmusic.personal.viewmodel.ChangePhoneViewModel
import com.galnelio.createmusic.utils.ext.setSafeClickListener

class ChangePhoneActivity : BaseActivity<ActivityChangePhoneBinding>() {

    companion object {
        const val DEFAULT_STATE = 0;

        // The bind button is usable only once both the phone number and the code are complete.
        @JvmStatic
        fun updateSubmitButton(activity: ChangePhoneActivity) {
            // Example: an 11-character phone with a 3-character code gives false, so the button is
            // disabled and drawn at half opacity.
            val isButtonEnabled = (activity.isCodeValid && activity.isPhoneValid)
            activity.binding.btnBind.isEnabled = isButtonEnabled
            if (isButtonEnabled) {
                // Alpha is set alongside isEnabled so the disabled state is also visible.
                activity.binding.btnBind.alpha = 1f
            } else {
                activity.binding.btnBind.alpha = 0.5f
            }
        }
    }

    val viewModel: ChangePhoneViewModel by viewModels()

    /**
     * Both flags start false and are written only by the text watchers, so until the first edit
     * the button keeps whatever state the layout gives it.
     */
    var isPhoneValid: Boolean = false
    var isCodeValid: Boolean = false

    override fun createBinding(): ActivityChangePhoneBinding {
        return ActivityChangePhoneBinding.inflate(layoutInflater)
    }

    override fun onInitListener() {
        binding.editPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Only the exact length is checked, not the characters; 10 or 12 characters make
                // the phone invalid.
                isPhoneValid = s.length == 11
                // This is re-evaluated on every edit, so deleting a digit disables the get-code
                // view even when getTime() is already 30 or more.
                binding.viewGetCode.setClickEnable(isPhoneValid && (binding.viewGetCode.getTime() >= 30))
                updateSubmitButton(this@ChangePhoneActivity)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        binding.editCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Exactly four characters count as a complete code; any other length disables the
                // bind button again.
                isCodeValid = s.length == 4
                updateSubmitButton(this@ChangePhoneActivity)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        // The enclosing layouts' selected state follows focus, so each container reflects which
        // field is active.
        binding.editPhone.setOnFocusChangeListener { _, hasFocus ->
            binding.layoutPhone.isSelected = hasFocus
        }
        binding.editCode.setOnFocusChangeListener { _, hasFocus ->
            binding.layoutCode.isSelected = hasFocus
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        binding.titleBar.setTitle("换绑手机号")
        binding.editPhone.requestFocus()

        binding.viewGetCode.setOnClickListener {
            // The countdown starts before the request is sent, and the phone text is read at click
            // time.
            binding.viewGetCode.startCountdown()
            viewModel.getSendSmsCode(binding.editPhone.text.toString())
        }

        // Both texts are read at click time; the button is only enabled once both lengths matched.
        binding.btnBind.setSafeClickListener {
            viewModel.bindPhone(
                binding.editPhone.text.toString(),
                binding.editCode.text.toString()
            )
        }
    }

    override fun onInitView() {
        viewModel.userSigReady.observe(this) { }

        // When binding fails, the same phone and code are retried through login.
        viewModel.bindPhoneFailed.observe(this){ failed ->
            if (failed){
                viewModel.login(
                    binding.editPhone.text.toString(),
                    binding.editCode.text.toString()
                )
            }
        }

    }

}
