/*
 * Splash screen that waits for privacy consent, may show a stored launch ad, then routes to the
 * teenager page, the main page or login. initData shows the privacy dialog while the stored
 * agreement flag is false, and nextStep runs only after consent. nextStep requests app config and
 * then either enters the app at once or shows the ad with a skip button and a one-second
 * countdown. Every exit path, whether enterApp or an ad click, starts the next activity and
 * finishes this one.
 */
package com.galnelio.createmusic.home.activity

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen

import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.databinding.ActivityWelcomeBinding
import com.galnelio.createmusic.home.fragment.PrivacyDialogFragment
import com.galnelio.createmusic.home.model.AppConfigModel
import com.galnelio.createmusic.home.viewmodel.MainViewModel
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.GlideUtil
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.VivoMarketingUtil
import com.google.gson.reflect.TypeToken

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class WelcomeActivity: BaseActivity<ActivityWelcomeBinding, MainViewModel>() {

    companion object

    override fun createBinding(inflater: LayoutInflater): ActivityWelcomeBinding =
        ActivityWelcomeBinding.inflate(inflater)

    /**
     * Installs the splash screen after the base class setup has run.
     */
    override fun installSplash() {
        super.installSplash()
        SplashScreen.installSplashScreen(this)
    }

    /**
     * Draws behind a transparent status bar and gives the navigation bar the common background
     * colour.
     */
    override fun initStatusBar() {
        StatusBarUtil.setTransparent(this, null)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.commonBg)
    }

    override fun initData() {
        super.initData()
        // A missing flag counts as not agreed, so a first launch shows the dialog.
        if (!CTMPreference.getBoolean("key_is_agree", false)) {
            // Runs only when the user agrees: it reports activation, lets the view model finish
            // its post-consent setup, then continues.
            PrivacyDialogFragment.showDialog(supportFragmentManager) {
                VivoMarketingUtil.reportActivation()
                getViewModel().initAfterPrivacyAgreed()
                nextStep()
            }
        } else {
            nextStep()
        }
    }

    private fun nextStep() {
        getViewModel().requestAppConfig()
        val launchAdInfo = CTMPreference.getString("key_launch_ad_info", "")
        // With no stored ad, or in teenager mode, the ad is skipped entirely.
        if (launchAdInfo.isNullOrEmpty() || UserSessionManager.getInstance().isTeenagerMode()) {
            enterApp()
        } else {
            // The stored JSON is parsed into LaunchAdInfo, whose image, link and remaining seconds
            // drive the ad.
            val adInfo = GsonUtil.getGson().fromJson<AppConfigModel.LaunchAdInfo>(
                launchAdInfo, object : TypeToken<AppConfigModel.LaunchAdInfo>() {}.type
            )
            GlideUtil.loadImage(this, adInfo.imgURL, getBinding().adImage)
            getBinding().textSkip.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    enterApp()
                }
            }
            getBinding().adImage.setOnClickListener {
                // Logged-in users open the main page with the ad link as intent data; everyone
                // else goes to login first.
                if (UserSessionManager.getInstance().isLogin()) {
                    val intent = Intent(this, MainActivity::class.java).apply {
                        data = Uri.parse(adInfo.actionURL)
                    }
                    startActivity(intent)
                } else {
                    LoginNewActivity.start(this)
                }
                finish()
            }
            // 每秒倒计时一次，到 0 时进入应用
            getCompositeDisposable().add(Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                // interval emits at once, so with a duration of 5 the text reads 跳过4 immediately.
                // enterApp then runs on the fifth tick, 4 seconds in, when the count reaches 0.
                adInfo.duration = adInfo.duration - 1
                if (adInfo.duration <= 0) enterApp()
                getBinding().textSkip.text = "跳过${adInfo.duration}"
            })
        }
    }

    private fun enterApp() {
        // Teenager mode only applies to logged-in users; anyone else goes to login.
        if (UserSessionManager.getInstance().isLogin()) {
            if (UserSessionManager.getInstance().isTeenagerMode()) {
                TeenagersDetailActivity.start(this)
            } else {
                MainActivity.start(this)
            }
        } else {
            LoginNewActivity.start(this)
        }
        // Finished in every branch, so Back does not return to the splash screen.
        finish()
    }

    override fun getViewModelClass(): Class<MainViewModel> {
        return MainViewModel::class.java
    }


}
