/*
 * Runs a phone-and-code login screen. Text watchers on the two fields keep validity flags, and
 * every edit re-evaluates whether the login button is enabled. Tapping login requires the
 * agreement image to be selected, then shows a loading view and hands phone, code and device OAID
 * to LoginViewModel, whose userSigReady and userLoginFailed results go to handler objects, as do
 * back presses.
 */
package com.galnelio.createmusic.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.databinding.ActivityLoginNewBinding
import com.galnelio.createmusic.home.viewmodel.SplashViewModel
import com.galnelio.createmusic.login.viewmodel.LoginViewModel
import com.galnelio.createmusic.utils.ext.onClick
import com.galnelio.createmusic.weight.CTMToast
import com.github.gzuliyujiang.oaid.DeviceIdentifier

class LoginNewActivity : BaseActivity<ActivityLoginNewBinding>() {

    /**
     * start(activity, requestCode) simply calls startForResult, and the Fragment overloads need an
     * attached fragment because requireContext throws otherwise.
     */
    companion object{
        @JvmStatic
        fun start(context: Context){
            context.startActivity(Intent(context, LoginNewActivity::class.java))
        }

        @JvmStatic
        fun start(fragment: Fragment) = start(fragment.requireContext())

        @JvmStatic
        fun start(activity: Activity, requestCode: Int) = startForResult(activity, requestCode)

        @JvmStatic
        fun startForResult(activity: Activity, requestCode: Int) =
            activity.startActivityForResult(Intent(activity, LoginNewActivity::class.java), requestCode)

        @JvmStatic
        fun startForResult(fragment: Fragment, requestCode: Int) =
            fragment.startActivityForResult(Intent(fragment.requireContext(), LoginNewActivity::class.java), requestCode)
    }

    /**
     * viewModels returns a Lazy, so each view model is created on its first .value access, as in
     * the login tap and onInitView.
     */
    val splashViewModel = viewModels<SplashViewModel>()
    @JvmField
    val loginViewModel = viewModels<LoginViewModel>()
    override fun isAiMusicActivity() = true

    private var phoneValid = false
    private var codeValid = false
    /**
     * Time of the last back press, set by LoginNewActivityHandler.
     */
    var lastClickTime = 0L

    /**
     * Enabled only when both fields pass; a disabled button is dimmed to half alpha.
     */
    private fun updateLoginButton() {
        val isValid = codeValid && phoneValid
        binding.textLogin.isEnabled = isValid
        if (isValid) {
            binding.textLogin.alpha = 1.0f
        } else {
            binding.textLogin.alpha = 0.5f
        }
    }

    override fun onInitListener() {
        binding.editPhone.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // A phone counts as valid at exactly 11 characters, so 10 or 12 disable login; the
                // get-code view also needs viewGetCode.time of at least 30.
                phoneValid = s.length == 11
                binding.viewGetCode.setClickEnable(phoneValid && binding.viewGetCode.time >= 30)
                updateLoginButton()
            }
        })

        binding.editCode.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // The code must be exactly 4 characters; only length is checked, not content.
                codeValid = s.length == 4

                updateLoginButton()
            }
        })

        binding.editPhone.onFocusChangeListener = FocusBackgroundListener(this, 0)
        binding.editCode.onFocusChangeListener = FocusBackgroundListener(this, 1)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        onBackPressedDispatcher.addCallback(this, onBackPressed = LoginNewActivityHandler(this, 2))
        binding.editPhone.requestFocus()
        binding.viewGetCode.setOnClickListener(LoginClickListener(this, 0))
        binding.imageAgree.setOnClickListener(LoginClickListener(this, 1))
        binding.textLogin.onClick {
            // Agreement is checked at tap time, not in updateLoginButton, so the button can look
            // enabled while the tap still shows a toast and stops.
            if (!binding.imageAgree.isSelected) {
                CTMToast.showOtherStyledToast("请先阅读并同意用户协议和隐私政策")
                return@onClick
            }
            binding.loadingView.show()
            // Phone and code are sent as typed, together with the OAID that DeviceIdentifier
            // returns for this activity.
            loginViewModel.value.userLogin(binding.editPhone.text.toString(), binding.editCode.text.toString(), DeviceIdentifier.getOAID(this))
        }
        binding.textProtocol.setOnClickListener(LoginClickListener(this, 2))
        binding.textPrivacy.setOnClickListener(LoginClickListener(this, 3))
    }
    override fun createBinding() = ActivityLoginNewBinding.inflate(layoutInflater)

    override fun onInitView() {
        // Each LiveData gets its own handler instance's invoke, observed with this activity as
        // lifecycle owner.
        loginViewModel.value.userSigReady.observe(this, LoginNewActivityHandler(this, 0)::invoke)
        loginViewModel.value.userLoginFailed.observe(this, LoginNewActivityHandler(this, 1)::invoke)
    }

}
