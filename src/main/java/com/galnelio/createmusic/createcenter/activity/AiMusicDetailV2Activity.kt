/*
 * Shows one AI-generated song in a two-page pager, with playback first and generation info second,
 * under a custom title bar. onInitListener checks the id from the launch intent and starts the
 * view model request. initView builds the pager and its page callback. initViewModel binds the ui
 * state to the title, background, video visibility and a one-time publish guide. Page-view
 * analytics wait for pageReady, which is set only in onPostCreate, and lastTrackedPage stops
 * repeat events for the same page.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.dialog.AiMusicPublishGuideDialog
import com.galnelio.createmusic.createcenter.event.AiMusicLyricModifySuccessEvent
import com.galnelio.createmusic.createcenter.fragment.AiMusicGenerationInfoFragment
import com.galnelio.createmusic.createcenter.fragment.AiMusicPlaybackFragment
import com.galnelio.createmusic.createcenter.helper.AiMusicLiveReviewHelper
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicDetailV2ViewModel
import com.galnelio.createmusic.databinding.ActivityAiMusicDetailV2Binding
import com.galnelio.createmusic.weight.CTMActionSheet
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus

class AiMusicDetailV2Activity : BaseActivity<ActivityAiMusicDetailV2Binding>() {

    companion object {
        /**
         * Both start and the pager's second page read the same "key_ai_music_id" extra, so the key
         * must match in every place.
         */
        fun start(context: Context, aiMusicId: String) {
            context.startActivity(Intent(context, AiMusicDetailV2Activity::class.java).apply {
                putExtra("key_ai_music_id", aiMusicId)
            })
        }
    }

    val viewModel by viewModels<AiMusicDetailV2ViewModel>()
    /**
     * hasVideo and currentPage together decide whether the video player shows; each is updated
     * before updateVideoPlayerVisibility is called.
     */
    private var hasVideo: Boolean = false
    private var currentPage: Int = 0
    /**
     * Stays false until onPostCreate, so page selections fired while the pager is first set up
     * send no analytics.
     */
    private var pageReady: Boolean = false
    /**
     * Page index last sent to analytics; null means none has been sent yet, so the first ready
     * page is always tracked.
     */
    private var lastTrackedPage: Int? = null
    /**
     * Keeps the publish guide to at most once per activity instance, even when uiState emits
     * again.
     */
    private var publishGuideShown: Boolean = false
    var publishGuideDialog: AiMusicPublishGuideDialog? = null
    override fun isAiMusicActivity(): Boolean = true

    override fun createBinding(): ActivityAiMusicDetailV2Binding {
        return ActivityAiMusicDetailV2Binding.inflate(layoutInflater)
    }

    override fun onInitListener() {
        // A missing extra becomes an empty string, which the blank check treats as incomplete
        // data, closing the screen without a request.
        val aiMusicId = intent.getStringExtra("key_ai_music_id").orEmpty()
        if (aiMusicId.isBlank()) {
            CTMToast.showOtherStyledToast("歌曲信息不完整")
            finish()
            return
        }
        viewModel.request(aiMusicId)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Moves the title bar below the status bar by using the top system-bar inset as its top
        // margin, and returns the insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.titleView) { view, insets ->
            val topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            view.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = topInset
            }
            insets
        }
        binding.titleView.setOnBackClickListener { finish() }
        binding.titleView.setOnMoreClickListener { showMoreActions() }

        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment {
                return if (position == 0) {
                    AiMusicPlaybackFragment()
                } else {
                    // The info page reads the id from the intent again rather than from the view
                    // model, and passes it under "suno_id".
                    val aiMusicId = intent.getStringExtra("key_ai_music_id").orEmpty()
                    AiMusicGenerationInfoFragment().apply {
                        arguments = Bundle().apply {
                            putString("suno_id", aiMusicId)
                        }
                    }
                }
            }
        }

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPage = position
                updateVideoPlayerVisibility()
                binding.titleView.setSelectedPage(position)
                trackPageView()
            }
        })
        // Applies the page-0 state at once rather than waiting for the pager's callback.
        currentPage = 0
        updateVideoPlayerVisibility()
        binding.titleView.setSelectedPage(0)

        AiMusicLiveReviewHelper.load(
            lifecycleScope,
            binding.viewLiveReview,
            // The review banner links to its web page.
            { url -> if (!url.isNullOrBlank()) com.galnelio.createmusic.base.WebActivity.launch(this, url) },
            { true },
            null
        )
    }

    override fun initViewModel() {
        viewModel.uiState.observe(this) { state ->
            if (state == null) return@observe
            state.errorMessage?.let { CTMToast.showOtherStyledToast(it) }
            state.music?.let { music ->
                if (!publishGuideShown && music.isPublished && music.workId.isBlank()) {
                    publishGuideShown = true
                    publishGuideDialog = AiMusicPublishGuideDialog(this, music).apply {
                        // Clearing the reference on dismiss keeps publishGuideDialog non-null only
                        // while the dialog is open.
                        setOnDismissListener { publishGuideDialog = null }
                        show()
                    }
                }
                hasVideo = music.hasVideo
                updateVideoPlayerVisibility()
                binding.titleView.setTitle(music.title)
                binding.titleView.setAiTagVisible(true)
                binding.backgroundView.setCoverUrl(music.cover)
            }
        }

        // Any emitted value closes the screen, whatever the id.
        viewModel.deletedMusicId.observe(this) {
            finish()
        }
        // When lyrics are changed elsewhere, lyrics and chapters are requested again; the observer
        // is bound to this activity's lifecycle.
        LiveEventBus.get(AiMusicLyricModifySuccessEvent::class.java).observe(this) {
            viewModel.requestLyricEntriesAndChapters()
        }
    }

    /**
     * Sends at most one event per page change; for example, swiping from page 0 to page 1 sends
     * "生成信息" and sets lastTrackedPage to 1, and selecting page 1 again sends nothing.
     */
    private fun trackPageView() {
        if (!pageReady) {
            return
        }
        val currentItem = binding.pager.currentItem
        val pageName = when (currentItem) {
            0 -> "AI草稿播放详情页"
            1 -> "生成信息"
            else -> return
        }
        if (lastTrackedPage == currentItem) {
            return
        }
        AnalyticsTracker.trackPageView(pageName, "AI歌曲详情")
        lastTrackedPage = currentItem
    }

    private fun updateVideoPlayerVisibility() {
        // For example, hasVideo true while on page 1 gives GONE, so the video shows only on the
        // playback page.
        binding.viewVideoPlayer.visibility = if (hasVideo && currentPage == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun showMoreActions() {
        // Does nothing until a state carrying music has arrived.
        val state = viewModel.uiState.value ?: return
        val music = state.music ?: return
        // A status of -1 shows a toast instead of the action sheet.
        if (music.status == -1) {
            CTMToast.showOtherStyledToast("作品正在生成中，暂时不能使用该功能")
            return
        }
        val actions = listOf(
            CTMActionSheet.ItemModel("删除", 0)
        )
        val builder = CTMActionSheet.Builder(this)
        builder.setItems(actions)
        // The sheet has a single item, so position 0 is delete; the screen closes once the view
        // model emits deletedMusicId.
        builder.listener = CTMActionSheet.IActionSheetListener { position, _ ->
            if (position == 0) {
                viewModel.deleteMusic(music.id)
            }
        }
        builder.showSheet()
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Finds the playback fragment among the current fragments and pauses its video player, if
        // the fragment and its binding exist.
        supportFragmentManager.fragments.filterIsInstance<AiMusicPlaybackFragment>()
            .firstOrNull()?.binding?.viewVideoPlayer?.pause()
        super.onPause()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Skips tracking when the activity is already finishing, such as after a blank id.
        if (isFinishing) {
            return
        }
        // On first creation the parent page view is sent; after recreation the restored page is
        // marked as already tracked, so it is not sent again.
        if (savedInstanceState == null) {
            AnalyticsTracker.trackPageView("AI歌曲详情", null)
        } else {
            lastTrackedPage = binding.pager.currentItem
        }
        // From here on page selections are tracked, and the call below tracks the current page
        // unless it was marked as already tracked.
        pageReady = true
        trackPageView()
    }
}
