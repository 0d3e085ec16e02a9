/*
 * Shows a paged list of reward entries. A PageListHelper joins the refresh layout, the adapter and
 * the view model, and onInitListener asks it for the first load. Screen data comes only from the
 * view model, since start passes no extras.
 */
package com.galnelio.createmusic.market.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.recycler.PageListHelper
import com.galnelio.createmusic.databinding.ActivityPublishGrowthRewardBinding
import com.galnelio.createmusic.market.adapter.PublishGrowthRewardAdapter
import com.galnelio.createmusic.market.model.PublishGrowthRewardModel
import com.galnelio.createmusic.market.viewmodel.PublishGrowthRewardViewModel

class PublishGrowthRewardActivity : BaseActivity<ActivityPublishGrowthRewardBinding>() {

    override fun isAiMusicActivity() = true

    private val viewModel by viewModels<PublishGrowthRewardViewModel>()

    private val adapter = PublishGrowthRewardAdapter()
    /**
     * Built in onInitData because it needs the binding. Until then it is null, and the ?. call in
     * onInitListener is skipped.
     */
    private var pageListHelper: PageListHelper<*>? = null

    override fun createBinding(): ActivityPublishGrowthRewardBinding =
        ActivityPublishGrowthRewardBinding.inflate(layoutInflater)

    override fun onInitData(savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.titleBar, CaseDispatchListener(0))
        pageListHelper = PageListHelper<PublishGrowthRewardModel>(binding.refreshRewards, adapter, this, viewModel)
    }
    override fun onInitListener() {
        pageListHelper?.loadMore()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // No flags are added, so context should be an Activity. Launching from a non-Activity
            // context without FLAG_ACTIVITY_NEW_TASK throws.
            context.startActivity(Intent(context, PublishGrowthRewardActivity::class.java))
        }
    }
}
