/*
 * Shows a list of theme hints loaded through AiMusicInspirationViewModel. Taps on a hint go to
 * ActivityActionListener with code 7. onInitView requests the list and observes themeHintList,
 * replacing the adapter's data on every emission.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.adapter.AiMusicInspirationRecommendAdapter
import com.galnelio.createmusic.createcenter.model.ThemeHintModel
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicInspirationViewModel
import com.galnelio.createmusic.databinding.ActivityAiMusicInspirationRecommendBinding
import com.galnelio.createmusic.utils.StatusBarUtil

class AiMusicChatRecommendActivity : BaseActivity<ActivityAiMusicInspirationRecommendBinding>() {

    override fun isAiMusicActivity(): Boolean =
        true

    private val recommendAdapter = AiMusicInspirationRecommendAdapter()
    private val viewModel by viewModels<AiMusicInspirationViewModel>()

    override fun onInitData(savedInstanceState: Bundle?) {
        binding.statusBarView.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        binding.refreshRecyclerView.recyclerView.adapter = recommendAdapter
        // A tapped theme hint starts a chat with it.
        recommendAdapter.setOnItemClickListener(ActivityActionListener(this, 7))
    }

    override fun onInitView() {
        // The request is made before observing. Because the observer is tied to the activity
        // lifecycle, it receives the latest value once the activity is started.
        viewModel.getSunoWorkThemeHintList(0)

        viewModel.themeHintList.observe(this) { list ->
            @Suppress("UNCHECKED_CAST")
            recommendAdapter.replaceData((list as? List<ThemeHintModel>) ?: mutableListOf())
        }
    }

    override fun createBinding(): ViewBinding {
        return ActivityAiMusicInspirationRecommendBinding.inflate(layoutInflater)
    }
}
