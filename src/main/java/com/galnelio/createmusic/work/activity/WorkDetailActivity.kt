/*
 * Shows a vertically swiped pager of work detail pages, one page per item of the shared
 * PlaybackQueueManager queue, and keeps the pager, the queue's current index and the title bar in
 * step. It can be opened for a single work id, which is loaded through WorkDetailPageViewModel and
 * then turned into a one-item queue, or for a queue that the caller has already placed in
 * PlaybackQueueManager. Page fragments report loaded work info and purchase status back through
 * onWorkInfoLoaded and updatePurchaseStatus. The activity caches these to fill the title bar and
 * the more dialog, and to run one optional gift, comment or share action once. A play count is
 * sent whenever the queue's current work id changes, and leaving for most other activities pauses
 * playback.
 */
package com.galnelio.createmusic.work.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.galnelio.createmusic.common.activity.CommonFragmentActivity
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.databinding.ActivityWorkDetailBinding
import com.galnelio.createmusic.gift.fragment.GiftDialogFragment
import com.galnelio.createmusic.gift.fragment.GiftDialogMasterFragment
import com.galnelio.createmusic.market.view.PaddingInsetsListener
import com.galnelio.createmusic.personal.fragment.ProfileFragment
import com.galnelio.createmusic.player.MusicModel
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.player.PlaybackQueueDataSource
import com.galnelio.createmusic.player.PlaybackQueueManager
import com.galnelio.createmusic.weight.comment.CommentDialogFragment
import com.galnelio.createmusic.work.fragment.WorkDetailMoreDialogFragment
import com.galnelio.createmusic.work.fragment.WorkDetailPageFragment
import com.galnelio.createmusic.work.fragment.WorkDetailVideoPageFragment
import com.galnelio.createmusic.work.helper.WorkDetailPanelPlaybackController
import com.galnelio.createmusic.work.model.WorkDetailGiftModel
import com.galnelio.createmusic.work.model.WorkPurchaseStatus
import com.galnelio.createmusic.work.viewmodel.WorkDetailPageUiState
import com.galnelio.createmusic.work.viewmodel.WorkDetailPageViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.math.abs

class WorkDetailActivity : BaseActivity<ActivityWorkDetailBinding>() {

    companion object {
        private const val EXTRA_WORK_ID = "work_detail_work_id"
        private const val EXTRA_GIFT = "work_detail_gift"
        private const val EXTRA_OPEN_GIFT = "work_detail_open_gift"
        private const val EXTRA_OPEN_COMMENT = "work_detail_open_comment"
        private const val EXTRA_OPEN_SHARE = "work_detail_open_share"

        @JvmStatic
        fun start(
            context: Context,
            workId: String,
            giftModel: WorkDetailGiftModel?
        ) {
            // A context that is not an Activity has no task to start into, so the new-task flag is
            // added in that case.
            val intent = Intent(context, WorkDetailActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Only this entry point sets the work id, which makes initView and initData take the
            // single-work path; the open-on-load flags are always false here.
            intent.putExtra(EXTRA_WORK_ID, workId)
            intent.putExtra(EXTRA_GIFT, giftModel)
            intent.putExtra(EXTRA_OPEN_GIFT, false)
            intent.putExtra(EXTRA_OPEN_COMMENT, false)
            intent.putExtra(EXTRA_OPEN_SHARE, false)
            context.startActivity(intent)
        }

        @JvmStatic
        @JvmOverloads
        fun startWithQueue(
            context: Context,
            items: List<MusicModel>,
            startIndex: Int,
            source: PlaybackQueueDataSource? = null,
            openGift: Boolean = false,
            openComment: Boolean = false,
            openShare: Boolean = false,
        ) {
            // The shared queue is replaced before anything else, and the activity is started only
            // if the resulting queue holds items.
            PlaybackQueueManager.playQueue(items, startIndex, source)
            if (PlaybackQueueManager.queueState.value.items.isEmpty()) return
            val intent = Intent(context, WorkDetailActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The cast picks the Parcelable overload of putExtra; no gift is passed in queue mode,
            // and the work id extra is left out.
            intent.putExtra(EXTRA_GIFT, null as Parcelable?)
            intent.putExtra(EXTRA_OPEN_GIFT, openGift)
            intent.putExtra(EXTRA_OPEN_COMMENT, openComment)
            intent.putExtra(EXTRA_OPEN_SHARE, openShare)
            context.startActivity(intent)
        }

        /**
         * Reopens the detail screen on the queue's current item, doing nothing when the queue is
         * empty or its index is out of range. The queue's own items are passed back through
         * startWithQueue, so playQueue runs again with them.
         */
        @JvmStatic
        fun startAtCurrentPosition(context: Context) {
            val state = PlaybackQueueManager.queueState.value
            if (state.items.isEmpty()) return
            if (state.currentIndex !in state.items.indices) return
            startWithQueue(context, state.items, state.currentIndex)
        }
    }

    override val edgeToEdge = true

    private val viewModel: WorkDetailPageViewModel by viewModels()
    /**
     * Holds the single play-count collector so that neither path of initData starts a second one.
     */
    private var playCountJob: Job? = null
    /**
     * Created on first use in initView and released in onDestroy.
     */
    private val panelPlaybackController by lazy {
        WorkDetailPanelPlaybackController(supportFragmentManager)
    }
    /**
     * Filled by onWorkInfoLoaded, keyed by work id, and read by the title bar and the more dialog.
     */
    private val workInfoMap = mutableMapOf<String, WorkInfo2Model>()
    /**
     * Written through updatePurchaseStatus; a missing entry and a null status are treated alike
     * when the more dialog is built.
     */
    val purchaseStatusMap = mutableMapOf<String, WorkPurchaseStatus?>()
    /**
     * Index last shown in the title bar; -1 makes the next updateTitleView redraw even for the
     * same index.
     */
    private var currentPosition: Int = -1
    /**
     * Non-null only in single-work mode until the first loaded content turns it into a queue.
     */
    private var workId: String? = null
    private var giftModel: WorkDetailGiftModel? = null
    /**
     * Makes the gift, comment or share action on load run at most once per activity instance.
     */
    private var giftHandled: Boolean = false
    private var openGiftOnLoad: Boolean = false
    private var openCommentOnLoad: Boolean = false
    private var openShareOnLoad: Boolean = false
    private var pagerAdapter: WorkDetailPagerAdapter? = null
    private var pagerInitialized: Boolean = false

    override fun createBinding(): ActivityWorkDetailBinding {
        return ActivityWorkDetailBinding.inflate(layoutInflater)
    }

    /**
     * Pages mirror the items list, which must be assigned before the adapter is attached to the
     * pager.
     */
    private class WorkDetailPagerAdapter(
        activity: FragmentActivity
    ) : FragmentStateAdapter(activity) {
        lateinit var items: List<MusicModel>

        override fun getItemCount(): Int = items.size

        // A page's id follows its work and page type, so a replaced queue gets new fragments
        // instead of keeping the old ones at the same positions.
        override fun getItemId(position: Int): Long = pageId(items[position])

        /**
         * FragmentStateAdapter uses this to decide which existing fragments survive a data change,
         * so it must match getItemId.
         */
        override fun containsItem(itemId: Long): Boolean = items.any { pageId(it) == itemId }

        /**
         * The id is the Int hash of the (id2, isVideo) pair widened to Long, so the same work in
         * audio and video form gives different pairs.
         */
        private fun pageId(item: MusicModel): Long = (item.id2 to item.isVideo).hashCode().toLong()

        override fun createFragment(position: Int): Fragment {
            val item = items[position]
            return if (item.isVideo) {
                WorkDetailVideoPageFragment.newInstance(item.id2)
            } else {
                WorkDetailPageFragment.newInstance(item.id2)
            }
        }
    }

    /**
     * Single-work mode waits for loaded content, builds a one-item queue and returns early, so the
     * queue-following collector below is not started in that mode. Queue mode follows the shared
     * queue for the life of the activity.
     */
    override fun initData() {
        val targetWorkId = workId
        if (targetWorkId != null) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.uiStateFlow.collect { state ->
                        when (state) {
                            is WorkDetailPageUiState.Content -> {
                                // After the first content the work id is cleared, so later
                                // emissions such as reloads do not replace the queue again.
                                if (workId == null) return@collect
                                val work = state.detail.work
                                val model = MusicModel(
                                    id = state.detail.id,
                                    title = work.title.orEmpty(),
                                    singer = work.user?.nickName.orEmpty(),
                                    cover = work.cover.orEmpty(),
                                    url = if (work.isVideo) {
                                        // Video works play from videoUrl and all others from url;
                                        // missing values become empty strings.
                                        work.videoUrl.orEmpty()
                                    } else {
                                        work.url.orEmpty()
                                    },
                                    isVideo = work.isVideo,
                                )
                                PlaybackQueueManager.playQueue(listOf(model), 0)
                                workId = null
                                // distinctUntilChanged counts a play only when the current work id
                                // changes, not on every queue emission.
                                if (playCountJob == null) {
                                    playCountJob = lifecycleScope.launch {
                                        PlaybackQueueManager.queueState
                                            .map { state ->
                                                state.items.getOrNull(state.currentIndex)?.id2
                                            }
                                            .distinctUntilChanged()
                                            .collect { currentWorkId ->
                                                if (currentWorkId != null) {
                                                    viewModel.addPlayCount(currentWorkId)
                                                }
                                            }
                                    }
                                }
                                // The pager is not built in initView for this mode, so this
                                // creates it with the single page.
                                initializePager(0, listOf(model))
                            }

                            else -> Unit
                        }
                    }
                }
            }
            // forceReload is false, so the view model decides whether cached data is enough.
            viewModel.loadWork(targetWorkId, forceReload = false)
            return
        }

        // The collector runs in lifecycleScope without repeatOnLifecycle, so it keeps counting
        // while stopped until the activity is destroyed. For example, moving from A to B in [A, B]
        // counts A and then B, while appending C while on B counts nothing.
        if (playCountJob == null) {
            playCountJob = lifecycleScope.launch {
                PlaybackQueueManager.queueState
                    .map { state ->
                        state.items.getOrNull(state.currentIndex)?.id2
                    }
                    .distinctUntilChanged()
                    .collect { workId ->
                        if (workId != null) {
                            viewModel.addPlayCount(workId)
                        }
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // An empty queue closes the screen. Otherwise the pager is built if needed and
                // then brought in line with the queue's items and index.
                PlaybackQueueManager.queueState.collect { state ->
                    if (state.items.isEmpty()) {
                        finish()
                        return@collect
                    }
                    val pageItems = state.items
                    val pageIndex = state.currentIndex
                    // Does nothing when initView already built the pager.
                    initializePager(pageIndex, pageItems)
                    val adapter = pagerAdapter
                    if (adapter != null) {
                        // Pages are compared by (id2, isVideo), the same key the adapter ids use.
                        val oldKeys = adapter.items.map { it.id2 to it.isVideo }
                        val newKeys = pageItems.map { it.id2 to it.isVideo }
                        if (oldKeys != newKeys) {
                            val oldCount = adapter.items.size
                            // Items only appended at the end: insert instead of reloading every page
                            val appendedOnly =
                                pageItems.size > oldCount &&
                                    pageItems.subList(0, oldCount).map { it.id2 to it.isVideo } == oldKeys
                            adapter.items = pageItems
                            if (appendedOnly) {
                                adapter.notifyItemRangeInserted(oldCount, pageItems.size - oldCount)
                            } else {
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                    // Selecting the queue's index fires onPageSelected, which writes the same
                    // index back to the queue.
                    if (pageIndex in pageItems.indices && binding.pager.currentItem != pageIndex) {
                        binding.pager.setCurrentItem(pageIndex, false)
                    }
                    updateTitleView(binding.pager.currentItem)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        panelPlaybackController.initialize()
        // The layout's original top padding is captured before the insets listener is installed,
        // so the listener has it as its base.
        val rootPaddingTop = binding.layout.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.layout,
            PaddingInsetsListener(rootPaddingTop, 1),
        )
        ViewCompat.requestApplyInsets(binding.layout)
        binding.titleView.setOnBackClickListener { finish() }
        binding.titleView.setOnMoreClickListener { openMoreDialog() }
        // BundleCompat reads the typed parcelable in a way that works across API levels.
        giftModel = intent.extras?.let { bundle ->
            BundleCompat.getParcelable(bundle, EXTRA_GIFT, WorkDetailGiftModel::class.java)
        }
        openGiftOnLoad = intent.getBooleanExtra(EXTRA_OPEN_GIFT, false)
        openCommentOnLoad = intent.getBooleanExtra(EXTRA_OPEN_COMMENT, false)
        openShareOnLoad = intent.getBooleanExtra(EXTRA_OPEN_SHARE, false)
        // A blank work id is treated as absent, which selects queue mode.
        workId = intent.getStringExtra(EXTRA_WORK_ID)?.takeIf { it.isNotBlank() }
        val queueState = PlaybackQueueManager.queueState.value
        // With no queue and no work id there is nothing to show.
        if (queueState.items.isEmpty() && workId == null) {
            finish()
            return
        }
        if (workId == null) {
            initializePager(queueState.currentIndex, queueState.items)
        }
    }

    /**
     * Builds the adapter and pager callbacks once; later calls, or calls with no items, return at
     * once. It is reached from initView in queue mode and from both collectors in initData.
     */
    private fun initializePager(index: Int, pageItems: List<MusicModel>) {
        if (pagerInitialized || pageItems.isEmpty()) {
            return
        }
        pagerInitialized = true
        val adapter = WorkDetailPagerAdapter(this)
        adapter.items = pageItems
        pagerAdapter = adapter
        binding.pager.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.pager.adapter = adapter
        // Keeps one neighbouring page on each side alive.
        binding.pager.offscreenPageLimit = 1
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The title switches to the next page once the drag passes halfway. Alpha fades it
                // out and back in: offset 0 gives 1, 0.25 gives 0.5, 0.5 gives 0 and 0.75 gives
                // 0.5.
                val newPosition = if (positionOffset < 0.5F) position else position + 1
                updateTitleView(newPosition)
                binding.titleView.alpha = abs(1F - positionOffset * 2F)
            }

            override fun onPageSelected(position: Int) {
                // Swiping moves the shared queue's current index, which drives playback and the
                // play count.
                PlaybackQueueManager.setCurrentIndex(position)
                updateTitleView(position)
                binding.titleView.alpha = 1F
            }
        })
        // The index is clamped, so a currentIndex of -1 opens the first page; the list is known to
        // be non-empty here.
        binding.pager.setCurrentItem(index.coerceIn(0, pageItems.lastIndex), false)
        updateTitleView(index.coerceIn(0, pageItems.lastIndex))
    }

    /**
     * A null status removes the entry rather than storing null.
     */
    fun updatePurchaseStatus(workId: String, status: WorkPurchaseStatus?) {
        if (status == null) {
            purchaseStatusMap.remove(workId)
        } else {
            purchaseStatusMap[workId] = status
        }
    }

    /**
     * Every loaded info is cached, but only the info for the currently shown page refreshes the
     * title and can trigger the one-time action.
     */
    fun onWorkInfoLoaded(info: WorkInfo2Model) {
        workInfoMap[info.id] = info
        val currentItem = PlaybackQueueManager.queueState.value.items.getOrNull(binding.pager.currentItem)
        if (currentItem?.id2 != info.id) {
            return
        }
        // The title may already show this index with fallback text, so the guard is reset to
        // redraw it with the loaded info.
        currentPosition = -1
        updateTitleView(binding.pager.currentItem)

        // Only the first matching option runs, in this order: gift model, open gift, open comment,
        // open share. It runs for the first loaded info that matches the current page.
        if (!giftHandled) {
            giftHandled = true
            val gift = giftModel
            if (gift != null) {
                GiftDialogMasterFragment.show(
                    supportFragmentManager,
                    "work",
                    info.id,
                    info.work.user?.id.orEmpty(),
                    gift.giftId,
                    gift.userId,
                    gift.giftNum
                )
                return
            }
            if (openGiftOnLoad) {
                GiftDialogFragment.show(supportFragmentManager, "work", info.id, info.work.user?.id.orEmpty())
                return
            }
            if (openCommentOnLoad) {
                CommentDialogFragment.show(
                    supportFragmentManager,
                    "work",
                    info.id,
                    work = info.work
                )
                return
            }
            if (openShareOnLoad) {
                openMoreDialog()
            }
        }
    }

    private fun openMoreDialog() {
        // Does nothing until the current page's work info has been loaded.
        val currentItem = PlaybackQueueManager.queueState.value.items.getOrNull(binding.pager.currentItem) ?: return
        val info = workInfoMap[currentItem.id2] ?: return
        WorkDetailMoreDialogFragment.show(
            supportFragmentManager,
            info,
            "作品详情页",
            info.work.isHasPublished ||
                !info.work.copyrightId.isNullOrBlank() ||
                purchaseStatusMap[info.id]?.isContentLocked == true
        )
    }

    private fun updateTitleView(index: Int) {
        // An index outside the queue leaves the title unchanged and does not update
        // currentPosition.
        val currentItem = PlaybackQueueManager.queueState.value.items.getOrNull(index) ?: return
        if (currentPosition == index) {
            return
        }
        currentPosition = index
        val info = workInfoMap[currentItem.id2]
        // The queue item's own title is shown until work info for it is cached.
        binding.titleView.setTitle(info?.work?.title ?: currentItem.title2)
        binding.titleView.setAiTagVisible(info?.work?.isAI == true)
        binding.titleView.setCopyrightId(info?.work?.copyrightId)
    }

    override fun onDestroy() {
        panelPlaybackController.release()
        super.onDestroy()
    }

    override fun startActivity(intent: Intent, options: Bundle?) {
        val className = intent.component?.className
        // Playback keeps running only for the lyric full screen and the profile page
        val shouldPauseCurrentPlayback = when (className) {
            WorkDetailLyricFullScreenActivity::class.java.name -> false
            CommonFragmentActivity::class.java.name -> {
                // Reads the fragment hosted by CommonFragmentActivity; a missing extra gives null,
                // which does not match the profile fragment's name, so playback pauses. An intent
                // without a component also pauses playback.
                val targetFragment = intent.getStringExtra("fragment_class_name")
                targetFragment != ProfileFragment::class.java.name
            }

            else -> true
        }
        if (shouldPauseCurrentPlayback) {
            MusicPlaybackController.pause()
        }
        super.startActivity(intent, options)
    }
}
