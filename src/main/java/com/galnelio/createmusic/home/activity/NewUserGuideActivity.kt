/*
 * Runs a two-step full-screen guide that blocks Back. The first tap shows the second view and
 * fades the first one out. NewUserGuideAnimationEndListener then finishes the swap once the fade
 * ends, and a tap on the second view closes the activity.
 */
package com.galnelio.createmusic.home.activity

import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.databinding.ActivityNewUserGuideBinding

class NewUserGuideActivity : BaseActivity<ActivityNewUserGuideBinding, BaseViewModel>() {
    /**
     * Set to the time of the first tap.
     */
    var startTime = 0L

    // Full screen: the guide draws under the system bars.
    override val applyWindowInsets: Boolean = false

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityNewUserGuideBinding {
        return ActivityNewUserGuideBinding.inflate(inflater)
    }

    override fun initView() {
        // The callback is tied to this activity's lifecycle. Its empty body consumes each Back
        // press.
        onBackPressedDispatcher.addCallback(this) {
            // Back presses are swallowed while the guide is showing
        }
        binding.viewGuide1.setOnClickListener {
            startTime = System.currentTimeMillis()
            // The second view is made visible before the fade starts, so it shows through as the
            // first view turns transparent.
            binding.viewGuide2.visibility = View.VISIBLE
            binding.viewGuide1.animate()
                .alpha(0f)
                .setListener(NewUserGuideAnimationEndListener(this@NewUserGuideActivity))
                .start()
        }
        binding.viewGuide2.setOnClickListener {
            finish()
        }
    }
}
