package com.galnelio.createmusic.market.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import callbacks.SharedCallbacks
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.activity.CreateCenterCallbacks
import com.galnelio.createmusic.databinding.ActivityPublishGrowthBinding
import com.galnelio.createmusic.market.viewmodel.PublishGrowthViewModel
import com.galnelio.createmusic.utils.ext.onClick

class PublishGrowthActivity : BaseActivity<ActivityPublishGrowthBinding>() {

    /**
     * Marks this screen as part of the AI music flow; the base class reads this flag.
     */
    override val isAiMusicActivity = true

    private val viewModel by viewModels<PublishGrowthViewModel>()

    override fun createViewBinding(): ActivityPublishGrowthBinding =
        ActivityPublishGrowthBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // Title bar receives window insets so its content is offset below the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.titleView, CreateCenterCallbacks(29))
        binding.titleView.setOnBackClickListener { finish() }
        // Reward and publish buttons share one click handler class, told apart by the index 0 or
        // 1.
        binding.titleView.setOnRewardClickListener(MarketClickCallbacks(this, 0))
        binding.roundRuleView.setOnRoundRuleClickListener(SharedCallbacks(this, 19))
        binding.tvPublish.onClick(MarketClickCallbacks(this, 1))
    }


    override fun onInitView() {
        // Observes load state before loadData runs, since onInitListener issues the request.
        viewModel.loadState.observe(this, Observer(MarketDataCallbacks(this, 1)))
    }

    override fun onInitListener() {
        viewModel.loadData()
    }

    companion object
}
