package com.galnelio.createmusic.createcenter.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.adapter.AiMusicInspirationRecommendAdapter
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicInspirationViewModel
import com.galnelio.createmusic.databinding.ActivityAiMusicInspirationRecommendBinding
import com.galnelio.createmusic.utils.StatusBarUtil

/**
 * Shows theme hints and returns the one the user taps as this activity's result.
 */
class AiMusicChatRecommendActivity : BaseActivity<ActivityAiMusicInspirationRecommendBinding>() {

    override val isAiMusicActivity: Boolean
        get() = true

    private val recommendAdapter = AiMusicInspirationRecommendAdapter()
    private val viewModel by viewModels<AiMusicInspirationViewModel>()

    override fun onInitData(savedInstanceState: Bundle?) {
        binding.statusBarView.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        binding.refreshRecyclerView.recyclerView.adapter = recommendAdapter
        recommendAdapter.setOnItemClickListener() { _, _, position ->
            val item = recommendAdapter.getItem(position)

            // Only the tapped item's themeHint is sent back, under SUNO_WORK_THEME_HINT.
            val resultIntent = Intent()
            resultIntent.putExtra(
                AiChatMusicRouter.SUNO_WORK_THEME_HINT,
                item.themeHint
            )
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    override fun onInitView() {
        // Requests the hint list starting at 0; results arrive through themeHintList.
        viewModel.getSunoWorkThemeHintList(0)

        // A null list is swapped for an empty one so the adapter is always given a list.
        viewModel.themeHintList.observe(this) { list ->
            recommendAdapter.replaceData(list ?: mutableListOf())
        }
    }

    override fun createBinding(): ViewBinding {
        return ActivityAiMusicInspirationRecommendBinding.inflate(layoutInflater)
    }
}
