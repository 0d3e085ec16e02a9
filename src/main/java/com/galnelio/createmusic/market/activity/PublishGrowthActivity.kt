/*
 * Drives a publish-growth screen. The title bar, the round rule view and the publish button each
 * hand off to an action object built from this activity and a number, and the view model's load
 * state is forwarded to a dispatch lambda. Loading starts in onInitListener, and results come back
 * through the loadState observer set up in onInitView.
 */
package com.galnelio.createmusic.market.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import listener.ActivityCallbackFunction
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.activity.CreateCenterCallbacks
import com.galnelio.createmusic.databinding.ActivityPublishGrowthBinding
import com.galnelio.createmusic.market.viewmodel.PublishGrowthViewModel
import com.galnelio.createmusic.utils.ext.onClick

class PublishGrowthActivity : BaseActivity<ActivityPublishGrowthBinding>() {

    override fun isAiMusicActivity() = true

    private val viewModel by viewModels<PublishGrowthViewModel>()

    override fun createBinding(): ActivityPublishGrowthBinding =
        ActivityPublishGrowthBinding.inflate(layoutInflater)

    override fun onInitData(savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.titleView, CreateCenterCallbacks(29))
        binding.titleView.setOnBackClickListener { finish() }
        binding.titleView.setOnRewardClickListener(StartActivityAction(this, 0))
        binding.roundRuleView.setOnRoundRuleClickListener(ActivityCallbackFunction(this, 19))
        // A new action is built and invoked on each click, unlike the reward listener, which is
        // created once and kept.
        binding.tvPublish.onClick { StartActivityAction(this, 1)() }
    }


    override fun onInitView() {
        viewModel.loadState.observe(this) { DispatchLambda(this, 1)(it) }
    }

    override fun onInitListener() {
        viewModel.loadData()
    }

    companion object
}
