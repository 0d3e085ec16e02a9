/*
 * Runs the app's launch screen. It installs the androidx splash and waits for privacy consent,
 * then either shows a cached launch ad with a countdown or moves straight on. navigateToMain
 * decides where the app goes next. A stored user goes directly to an in-app page; otherwise the
 * one-click login SDK's auth page is configured and opened. A token from the SDK goes to
 * LoginViewModel.oneClickLogin, whose userSigReady result is observed in onInitView and handed to
 * SplashResultCallback. SDK errors and the login-success callback instead send the user to
 * LoginNewActivity. nextStep runs only after consent, because it starts the config fetch, the ad
 * and login.
 */
package com.galnelio.createmusic.home.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.helper.MsaDeviceIdHelper
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.databinding.ActivityWelcomeBinding
import com.galnelio.createmusic.home.fragment.PrivacyDialogFragment
import com.galnelio.createmusic.home.model.AppConfigModel
import com.galnelio.createmusic.home.viewmodel.SplashViewModel
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.login.OneClickLoginManager
import com.galnelio.createmusic.login.viewmodel.LoginViewModel
import com.galnelio.createmusic.push.core.PushManager
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.GlideUtil
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.utils.ObjectUtils
import com.google.gson.reflect.TypeToken
import com.mobile.auth.gatewayauth.AuthUIConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Predicate
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit

class SplashActivity : BaseActivity<ActivityWelcomeBinding>() {
    val splashViewModel: SplashViewModel by viewModels()
    val loginViewModel: LoginViewModel by viewModels()

    override fun isAiMusicActivity(): Boolean {
        return true
    }

    override fun createBinding(): ActivityWelcomeBinding {
        return ActivityWelcomeBinding.inflate(layoutInflater)
    }

    override fun onPreCreate() {
        // The androidx splash library needs installSplashScreen before the content view is set, so
        // it is done in this pre-create hook rather than in onInitView.
        installSplashScreen()
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Consent is read from CommonStore. Until it is true, nothing after this point (config
        // fetch, ad, login) starts, and the dialog's listener is the only way onward.
        if (!CommonStore.isPrivacyAgree) {
            // 尚未同意隐私政策：先弹出隐私弹窗，同意后再继续
            val dialog = PrivacyDialogFragment()
            dialog.onPrivacyInteractionListener = {
                nextStep()
            }
            dialog.show(supportFragmentManager, "PrivacyDialogFragment")
        } else {
            // 用户已同意过隐私政策，直接进入下一步
            nextStep()
        }
    }

    /**
     * Each value posted to userSigReady is handed to a fresh SplashResultCallback built with this
     * activity and 0. userSigReady follows the oneClickLogin call made in navigateToMain, and the
     * navigation after it is decided in that callback.
     */
    override fun onInitView() {
        // 观察 ViewModel 的结果，观察者只在 Activity 活动时触发，无需手动 removeObserver
        loginViewModel.userSigReady.observe(this) { authState ->
            SplashResultCallback(this, 0).invoke(authState)
        }
    }

    /**
     * 已有用户时进入首页（青少年模式下进入青少年页），否则发起一键登录
     */
    fun navigateToMain() {
        // A non-empty stored user skips login entirely, and finish() keeps the splash out of the
        // back stack. When the session reports logged in, push is unregistered before
        // TeenagersDetailActivity opens; otherwise MainActivity is started.
        if (ObjectUtils.isNotEmpty(UserSessionManager.getInstance()?.user)) {
            if (UserSessionManager.getInstance().isLoggedIn()) {
                PushManager.getPushProxy().unRegister(this)
                startActivity(
                    Intent(this, TeenagersDetailActivity::class.java)
                )
            } else {
                MainActivity.start(this)
            }
            finish()
            return
        }

        // 1. 获取单例
        val sdkManager = OneClickLoginManager.getInstance()

        // 2. 重置状态并设置新 Callback
        val callback = object : OneClickLoginManager.Callback {
            // The token is exchanged for a session; userSigReady then leaves the splash.
            override fun onTokenSuccess(token: String) {
                // The auth page is closed before the token is exchanged. If reading the device
                // certificate throws, an empty string is sent instead, so the exchange still goes
                // ahead.
                sdkManager.authHelper?.quitLoginPage()
                loginViewModel.oneClickLogin(token, runCatching { MsaDeviceIdHelper.certificate }.getOrDefault(""))
            }

            // This and onLoginError end the same way: close the SDK page, open LoginNewActivity
            // and finish the splash so that back does not return here.
            override fun onLoginSuccess() {
                // 关闭 SDK 授权页，跳转登录页
                sdkManager.authHelper?.quitLoginPage()
                LoginNewActivity.start(this@SplashActivity)
                this@SplashActivity.finish()
            }

            override fun onLoginError(code: String, message: String) {
                sdkManager.authHelper?.quitLoginPage()
                LoginNewActivity.start(this@SplashActivity)
                this@SplashActivity.finish()
            }
        }
        // The manager is a shared singleton, so its callback and loginHandled flag are reset on
        // every call before a new auth page is requested.
        sdkManager.callback = callback
        sdkManager.loginHandled = false

        val authHelper = sdkManager.authHelper
        // Without a helper the SDK page cannot be shown, so the error callback is reused to fall
        // back to LoginNewActivity and finish the splash.
        if (authHelper == null) {
            callback.onLoginError("INIT_ERROR", "SDK 未初始化，请先在 Application 中调用 init()")
            return
        }

        // API 26 上使用 SCREEN_ORIENTATION_BEHIND，其余为竖屏
        val screenOrientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ActivityInfo.SCREEN_ORIENTATION_BEHIND else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Builds the SDK auth page. Drawables are passed by resource name. The Y offsets stack the
        // logo (50), slogan (150), number (210), login button (265), privacy line (320) and
        // switch-account link (390) down the page, and setPrivacyState(false) leaves the agreement
        // checkbox unticked.
        val config = AuthUIConfig.Builder()
            .setStatusBarColor(ContextCompat.getColor(this, R.color.app_background))
            .setLightColor(false)
            .setBottomNavColor(ContextCompat.getColor(this, R.color.app_background))
            .setNavHidden(true)
            .setNavReturnHidden(true)
            .setPageBackgroundPath("bg_oneclick_page")
            .setLogoImgPath("ic_launcher_logo")
            .setLogoWidth(80)
            .setLogoHeight(80)
            .setLogoOffsetY(50)
            .setSloganText("登录后，开启你的创作之旅")
            .setSloganTextColor(ContextCompat.getColor(this, R.color.text_secondary))
            .setSloganTextSizeDp(14)
            .setSloganOffsetY(150)
            .setNumberColor(-1)
            .setNumberSizeDp(26)
            .setNumFieldOffsetY(210)
            .setLogBtnText("一键登录")
            .setLogBtnTextColor(-1)
            .setLogBtnTextSizeDp(16)
            .setLogBtnBackgroundPath("bg_long_btn")
            .setLogBtnHeight(40)
            .setLogBtnMarginLeftAndRight(25)
            .setLogBtnOffsetY(265)
            .setSwitchAccHidden(false)
            .setSwitchAccText("短信验证码登录")
            .setSwitchAccTextColor(ContextCompat.getColor(this, R.color.text_switch_account))
            .setSwitchAccTextSizeDp(14)
            .setSwitchOffsetY(390)
            .setAppPrivacyOne("《用户服务协议》", "https://www.company.example/agreement")
            .setAppPrivacyTwo("《隐私政策》", "https://www.company.example/privacy/")
            .setAppPrivacyColor(
                ContextCompat.getColor(this, R.color.text_secondary),
                ContextCompat.getColor(this, R.color.accent)
            )
            .setPrivacyState(false)
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            .setPrivacyOffsetY(320)
            .setPrivacyTextSizeDp(12)
            .setCheckboxHidden(false)
            .setLogBtnToastHidden(false)
            .setScreenOrientation(screenOrientation)
            .setUncheckedImgPath("icon_no_agree")
            .setCheckedImgPath("icon_login_agree")
            .setProtocolGravity(Gravity.START)
            .setWebNavColor(ContextCompat.getColor(this, R.color.app_background))
            .setWebViewStatusBarColor(ContextCompat.getColor(this, R.color.app_background))
            .create()
        // The config is applied before getLoginToken below. That call opens the page, and its
        // results come back through the callback installed above.
        authHelper.setAuthUIConfig(config)

        // 3. 调起
        authHelper.getLoginToken(this, 3000) //启动授权页
    }

    /**
     * Fetches the app config on every launch, then chooses between the ad and immediate
     * navigation. The ad is shown only when cached launch-ad JSON exists and the session is not
     * logged in.
     */
    private fun nextStep() {
        splashViewModel.fetchAppConfig()

        val raw = CTMPreference.getString("key_launch_ad_info", "")
        if (!raw.isNullOrEmpty() && !UserSessionManager.getInstance().isLoggedIn()) {
            val gson = GsonUtil.getGson()
            // The cached JSON is parsed into LaunchAdInfo: imgURL fills the logo view and duration
            // drives the countdown below.
            val adInfo = gson.fromJson<AppConfigModel.LaunchAdInfo>(
                raw,
                object : TypeToken<AppConfigModel.LaunchAdInfo>() {}.type
            )
            // 加载广告图并显示跳过按钮
            GlideUtil.loadImage(this@SplashActivity, adInfo.imgURL, binding.ivLogo)
            binding.textSkip.visibility = View.VISIBLE
            // Both the skip text and a tap on the ad image leave at once through navigateToMain,
            // without waiting for the countdown.
            binding.textSkip.setOnClickListener { navigateToMain() }
            binding.ivLogo.setOnClickListener {
                navigateToMain()
            }

            // interval emits 0, 1, 2 … one second apart, and takeUntil passes the first tick that
            // meets the predicate and then completes. With duration 3, ticks 0 to 3 arrive at 1 to
            // 4 s, and navigateToMain runs on tick 3 at about 4 s. A duration of 0 navigates on
            // the first tick, after 1 s.
            val disposable = Observable.interval(1L, TimeUnit.SECONDS)
                .takeUntil(Predicate<Long> { tick -> tick >= adInfo.duration })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ tick ->
                    // 倒计时结束后进入下一步
                    if (tick >= adInfo.duration) {
                        navigateToMain()
                    }
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())

            // The subscription is added to the disposables collection alongside the activity's
            // other subscriptions.
            disposables.add(disposable)
            return
        }
        // Reached when there is no cached ad or the session is logged in, so navigation happens
        // without delay.
        navigateToMain()
    }
}
