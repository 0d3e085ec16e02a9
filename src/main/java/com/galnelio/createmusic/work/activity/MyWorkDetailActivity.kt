/*
 * Shows one work's detail in a ViewPager2 whose first page is always playback and whose second
 * page, generation info, exists only while the loaded work has type 2. The work id comes from
 * saved state or the launch intent, onInitListener loads it into the view model, and the collector
 * in initViewModel reacts to each UI state by resizing the pager, swapping the background and
 * refreshing the header. The fields showGenerationInfo, sunoId and generationPageId are shared
 * with MyWorkDetailPagerAdapter, which reads them for its item count, item ids and fragment
 * arguments, so they must be updated before the adapter is notified. Opening any screen listed in
 * activitiesStoppingPlayback pauses playback first.
 */
package com.galnelio.createmusic.work.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.galnelio.createmusic.aiflaws.activity.AiFlawsProductActivity
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.createcenter.activity.AiMusicAuthorizationActivity
import com.galnelio.createmusic.createcenter.activity.AiMvCreateActivity
import com.galnelio.createmusic.createcenter.activity.DiyMusicProductActivity
import com.galnelio.createmusic.createcenter.activity.MusicScoreActivity
import com.galnelio.createmusic.createcenter.activity.VoiceCloneActivity
import com.galnelio.createmusic.databinding.ActivityMyWorkDetailBinding
import com.galnelio.createmusic.market.activity.PublishProductActivity
import com.galnelio.createmusic.order.activity.OrderDetailActivity
import com.galnelio.createmusic.personal.activity.PromoteActivity
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.song.activity.GetAccompanyLicenseActivity
import com.galnelio.createmusic.work.fragment.MyWorkPlaybackFragment
import com.galnelio.createmusic.work.model.WorkDetailGiftModel
import com.galnelio.createmusic.work.viewmodel.WorkDetailPageUiState
import com.galnelio.createmusic.work.viewmodel.WorkDetailPageViewModel
import kotlinx.coroutines.launch

class MyWorkDetailActivity : BaseActivity<ActivityMyWorkDetailBinding>() {

    companion object {
        private const val EXTRA_WORK_ID = "key_work_id"
        private const val EXTRA_IS_PUBLISH_FINISH = "work_detail_is_publish_finish"
        private const val EXTRA_WORK_DETAIL_GIFT = "work_detail_gift"
        private const val EXTRA_OPEN_GIFT_DIALOG = "work_detail_open_gift"
        private const val EXTRA_OPEN_COMMENT_DIALOG = "work_detail_open_comment"
        private const val EXTRA_OPEN_SHARE_DIALOG = "work_detail_open_share"
        private const val EXTRA_SHOW_GENERATION_INFO = "key_show_generation_info"
        private const val EXTRA_SUNO_ID = "key_generation_suno_id"
        private const val EXTRA_GENERATION_PAGE_ID = "key_generation_page_id"

        /**
         * Matched against the explicit target class of every startActivity call below; an intent
         * without a component never matches, so playback keeps running for implicit intents.
         */
        private val activitiesStoppingPlayback = setOf(
            PublishProductActivity::class.java.name,
            AiMusicAuthorizationActivity::class.java.name,
            GetAccompanyLicenseActivity::class.java.name,
            CopyrightActivity::class.java.name,
            MusicScoreActivity::class.java.name,
            GetAccompanyActivity::class.java.name,
            DiyMusicProductActivity::class.java.name,
            PromoteActivity::class.java.name,
            AiMvCreateActivity::class.java.name,
            VoiceCloneActivity::class.java.name,
            AiFlawsProductActivity::class.java.name,
            OrderDetailActivity::class.java.name
        )

        /**
         * The three dialog flags are always written as false here, whatever the caller passes.
         */
        fun start(
            context: Context,
            workId: String,
            isPublishFinish: Boolean = false,
            giftItem: WorkDetailGiftModel? = null
        ) {
            val intent = CommonUtils.createIntentWithExtra(
                context,
                MyWorkDetailActivity::class.java,
                EXTRA_WORK_ID,
                workId
            ).apply {
                putExtra(EXTRA_IS_PUBLISH_FINISH, isPublishFinish)
                putExtra(EXTRA_WORK_DETAIL_GIFT, giftItem)
                putExtra(EXTRA_OPEN_GIFT_DIALOG, false)
                putExtra(EXTRA_OPEN_COMMENT_DIALOG, false)
                putExtra(EXTRA_OPEN_SHARE_DIALOG, false)
            }
            // A non-Activity context has no task to start into, so the new activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        private fun updateHeader(activity: MyWorkDetailActivity, position: Int) {
            val content = activity.viewModel.uiStateFlow.value as? WorkDetailPageUiState.Content
            val work = content?.detail?.work
            activity.binding.titleView.setTitle(work?.title)
            activity.binding.titleView.setAiTagVisible(work?.isAI == true)
            activity.binding.titleView.setCopyrightId(work?.copyrightId)
            activity.binding.titleView.setSelectedPage(position)
            activity.binding.videoBackground.isVisible = position == 0 && work?.isVideo == true
        }
    }

    private val viewModel: WorkDetailPageViewModel by viewModels()
    /**
     * Empty until the end of initView; a blank id makes onInitListener and onNewIntent finish the
     * activity.
     */
    private var workId: String = ""
    /**
     * True means the adapter reports two pages; false means only the playback page.
     */
    internal var showGenerationInfo = false
    internal var sunoId: String = ""
    /**
     * Item id of page 1, starting at 1 so it never equals page 0's fixed id 0; it grows by one on
     * each sunoId change.
     */
    internal var generationPageId = 1L
    private val pagerAdapter by lazy {
        MyWorkDetailPagerAdapter(this)
    }

    override fun createBinding(): ActivityMyWorkDetailBinding {
        return ActivityMyWorkDetailBinding.inflate(layoutInflater)
    }

    override fun onInitListener() {
        // Relies on initView having already read workId from saved state or the intent.
        if (workId.isBlank()) {
            finish()
            return
        }

        // The second argument is false here and true in onNewIntent.
        viewModel.loadWork(workId, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Restored before the adapter is attached below, so the restored item count and ids match
        // the fragments ViewPager2 brings back.
        showGenerationInfo =
            savedInstanceState?.getBoolean(EXTRA_SHOW_GENERATION_INFO) ?: false
        sunoId = savedInstanceState?.getString(EXTRA_SUNO_ID).orEmpty()
        generationPageId =
            savedInstanceState?.getLong(EXTRA_GENERATION_PAGE_ID, 1L) ?: 1L
        if (savedInstanceState == null) {
            // Logged only on first creation, so recreation after a configuration change does not
            // count another view.
            AnalyticsTracker.trackPageView("\u6211\u7684\u4f5c\u54c1\u8be6\u60c5\u9875", null)
        }
        // Pads the content by the status bar on top and the navigation bar at the bottom; the
        // insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { _, insets ->
            binding.contentView.setPadding(
                0,
                insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
                0,
                insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            )
            insets
        }
        // Requests a pass so the listener runs now rather than on the next layout.
        ViewCompat.requestApplyInsets(binding.main)
        binding.titleView.setOnBackClickListener { finish() }
        // Forwards to the first attached MyWorkPlaybackFragment; if none is attached, the click
        // does nothing.
        binding.titleView.setOnMoreClickListener {
            supportFragmentManager.fragments
                .filterIsInstance<MyWorkPlaybackFragment>()
                .firstOrNull()
                ?.openMoreDialog()
        }
        binding.viewPager.adapter = pagerAdapter
        // Swiping stays off until the state collector enables it for a work with generation info.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateHeader(this@MyWorkDetailActivity, position)
                // Position 1 is the generation info page.
                if (position == 1) {
                    AnalyticsTracker.trackPageView(
                        "\u751f\u6210\u4fe1\u606f",
                        "\u6211\u7684\u4f5c\u54c1\u8be6\u60c5\u9875"
                    )
                }
            }
        })
        // Saved state wins over the intent, so after onNewIntent and recreation the id saved from
        // viewModel.currentWorkId is used.
        workId = savedInstanceState?.getString(EXTRA_WORK_ID)
            ?: intent.getStringExtra(EXTRA_WORK_ID).orEmpty()
    }

    override fun initViewModel() {
        lifecycleScope.launch {
            // Collection stops while the activity is stopped and restarts on start, receiving the
            // current state again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiStateFlow.collect { state ->
                    val detail = (state as? WorkDetailPageUiState.Content)?.detail
                    // False for every non-Content state, which also hides the page indicator and
                    // disables swiping.
                    val hasGenerationInfo = detail?.work?.type == 2
                    if (detail != null) {
                        val newSunoId = detail.work.sunoId.orEmpty()
                        val wasShowingGenerationInfo = showGenerationInfo
                        // Example: showing generation info for sunoId "a" and a new type 2 detail
                        // with "b" arrives: configurationChanged is false and sourceChanged is
                        // true, so generationPageId goes from 1 to 2 and notifyItemChanged(1)
                        // runs. Going from type 2 to another type instead jumps to page 0, then
                        // calls notifyItemRemoved(1).
                        val configurationChanged = wasShowingGenerationInfo != hasGenerationInfo
                        val sourceChanged = sunoId != newSunoId
                        if (configurationChanged || sourceChanged) {
                            if (!hasGenerationInfo) {
                                // Leaves page 1 before it is removed, so the pager never sits on a
                                // position that no longer exists.
                                binding.viewPager.setCurrentItem(0, false)
                            }
                            // Set before the notify calls below, because the adapter reads these
                            // fields while handling them.
                            showGenerationInfo = hasGenerationInfo
                            sunoId = newSunoId
                            if (sourceChanged) {
                                // A new item id makes the adapter replace the generation info page
                                generationPageId += 1
                            }
                            when {
                                // The three branches are exclusive, and nothing is notified when
                                // only the flag stays false and the source changes.
                                !wasShowingGenerationInfo && hasGenerationInfo -> pagerAdapter.notifyItemInserted(1)
                                wasShowingGenerationInfo && !hasGenerationInfo -> pagerAdapter.notifyItemRemoved(1)
                                hasGenerationInfo && sourceChanged -> pagerAdapter.notifyItemChanged(1)
                            }
                        }
                    }
                    // isInvisible keeps the views in layout while loading or on error, so the
                    // screen does not jump when content arrives.
                    binding.viewPager.isInvisible = detail == null
                    binding.viewPager.isUserInputEnabled = hasGenerationInfo
                    binding.titleView.setPageIndicatorVisible(hasGenerationInfo)
                    binding.imageBackground.isInvisible = detail == null
                    if (detail != null) {
                        // bigCover is used unless it is null or blank; otherwise cover.
                        binding.imageBackground.setCoverUrl(
                            detail.work.bigCover?.takeIf(String::isNotBlank)
                                ?: detail.work.cover
                        )
                    }
                    // Runs on every state, including repeated ones, so the header always matches
                    // the current page.
                    updateHeader(this@MyWorkDetailActivity, binding.viewPager.currentItem)
                }
            }
        }
    }

    /**
     * Reuses this instance for another work: the pager returns to page 0 and the generation page
     * is reconciled by the collector when the new state arrives.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        workId = intent.getStringExtra(EXTRA_WORK_ID).orEmpty()
        if (workId.isBlank()) {
            finish()
            return
        }
        binding.viewPager.setCurrentItem(0, false)
        viewModel.loadWork(workId, true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the view model's current id rather than the workId field.
        outState.putString(EXTRA_WORK_ID, viewModel.currentWorkId)
        outState.putBoolean(EXTRA_SHOW_GENERATION_INFO, showGenerationInfo)
        outState.putString(EXTRA_SUNO_ID, sunoId)
        outState.putLong(EXTRA_GENERATION_PAGE_ID, generationPageId)
        super.onSaveInstanceState(outState)
    }

    /**
     * Insets are handled by the listener set in initView.
     */
    override fun shouldHandleInsets(): Boolean = false

    /**
     * Only this startActivity overload is checked.
     */
    override fun startActivity(intent: Intent, options: Bundle?) {
        val componentClassName = intent
            .component
            ?.className
        if (componentClassName != null && activitiesStoppingPlayback.contains(componentClassName)) {
            MusicPlaybackController.pause()
        }
        super.startActivity(intent, options)
    }
}
