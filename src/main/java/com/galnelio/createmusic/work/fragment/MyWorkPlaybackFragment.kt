package com.galnelio.createmusic.work.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.common.model.LyricTimeline
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.databinding.FragmentMyWorkPlaybackBinding
import com.galnelio.createmusic.newexoplayer.CustomVideoPlayerView
import com.galnelio.createmusic.player.MusicModel
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.player.PlaybackQueueManager
import com.galnelio.createmusic.player.event.PlayChangedEvent
import com.galnelio.createmusic.player.event.PlayProgressEvent
import com.galnelio.createmusic.player.event.PlaySwitchEvent
import com.galnelio.createmusic.player.manager.PlayModeManager
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.weight.comment.CommentDialogFragment
import com.galnelio.createmusic.weight.comment.event.AddCommentEvent
import com.galnelio.createmusic.weight.comment.event.AddGiftEvent
import com.galnelio.createmusic.work.activity.MyWorkDetailActivity
import com.galnelio.createmusic.work.event.WorkContentChangedEvent
import com.galnelio.createmusic.work.event.WorkLikeChangedEvent
import com.galnelio.createmusic.work.helper.MyWorkDetailOwnerPrompts
import com.galnelio.createmusic.work.helper.WorkDetailPanelPlaybackController
import com.galnelio.createmusic.work.viewmodel.MyWorkDetailAudioEditViewModel
import com.galnelio.createmusic.work.viewmodel.WorkDetailPageViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

class MyWorkPlaybackFragment : BaseFragment<FragmentMyWorkPlaybackBinding>() {

    private val pageViewModel: WorkDetailPageViewModel by activityViewModels()
    private val audioEditViewModel: MyWorkDetailAudioEditViewModel by activityViewModels()

    private var currentWorkId: String? = null
    private var workInfo: WorkInfo2Model? = null
    private var trackSource: String? = null
    private var playbackSyncEnabled: Boolean = false
    private var lyricTimeline: LyricTimeline = LyricTimeline(emptyList())
    private var player: Player? = null
    private var ownerPrompts: MyWorkDetailOwnerPrompts? = null

    // Re-applies the current video size whenever the video background is laid out again
    private val videoLayoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        player?.videoSize?.let(::applyVideoSize)
    }

    private val videoListener = object : Player.Listener {
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            applyVideoSize(videoSize)
        }
    }

    private val panelPlaybackController by lazy {
        WorkDetailPanelPlaybackController(requireActivity().supportFragmentManager)
    }

    private val compositeDisposable = CompositeDisposable()

    // Song works are only operable by their owner; types 3 and 5 never are
    fun canOperateWork(model: WorkInfo2Model): Boolean {
        val type = model.work.type
        if (type != 2) {
            return type != 3 && type != 5
        }
        return UserSessionManager.getInstance().isCurrentUser(model.work.user?.id)
    }

    private fun trackClick(text: String) {
        AnalyticsTracker.track(12, "我的作品详情页", text, null, null)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMyWorkPlaybackBinding {
        return FragmentMyWorkPlaybackBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        ownerPrompts = MyWorkDetailOwnerPrompts(
            activity = requireActivity(),
            topBannerView = (requireActivity() as MyWorkDetailActivity).binding.titleView,
            liveReviewView = binding.viewLiveReview,
            servicesView = binding.viewServices,
            promotionGuideRootImage = binding.promoteGuide.root,
            onOpenMoreDialog = ::openMoreDialog,
            onTrack = ::trackClick,
            lifecycleOwner = viewLifecycleOwner,
        )
        binding.viewServices.setOnActionClickListener(::trackClick)
        binding.viewServices.setOnProductDialogClickListener { _, _ -> }
        binding.authorInfoView.setOnActionClickListener(::trackClick)
        binding.playbackControls.setOnActionClickListener(::trackClick)
        panelPlaybackController.register()
        binding.authorInfoView.setOnDescriptionExpandClickListener {
            binding.authorInfoView.toggleDescriptionExpanded()
        }
        binding.playbackProgress.setOnSeekStartListener { updateProgressDisplay(it) }
        binding.playbackProgress.setOnSeekChangedListener { updateProgressDisplay(it) }
        binding.playbackProgress.setOnSeekFinishedListener { position ->
            MusicPlaybackController.seekTo(position)
        }
        // The services panel changes the space left for lyrics, so the lyric view is laid out
        // again.
        binding.viewServices.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            binding.viewLyric.requestLayout()
        }
        // Redraws the lyric at the current playback position after relayout, or at 0 when another
        // track is playing.
        binding.viewLyric.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateProgressDisplay(if (isCurrentWorkPlaying()) MusicPlaybackController.currentPosition() else 0L)
        }

        binding.viewServices.setOnRepairClickListener {
            WorkProductDialogHost.show(
                fragmentManager = requireActivity().supportFragmentManager,
                dialog = workInfo?.listenAndRepair?.dialog,
                fallbackTitle = "听音修复",
                source = "我的作品详情页",
                workInfo = workInfo,
                onSuccess = {
                    pageViewModel.loadWork(getWorkId(), true)
                },
            )
        }
        binding.viewLyric.setOnLyricClickListener { seekTimeMillis ->
            MusicPlaybackController.seekTo(seekTimeMillis)
        }
        binding.lyricContainer.setOnClickListener { enqueueWork() }
        binding.textVideoLyric.setOnClickListener { enqueueWork() }
        getVideoBackground().addOnLayoutChangeListener(videoLayoutChangeListener)
        binding.playbackControls.setRepeatMode(PlayModeManager.playMode == 2)
        binding.actionView.setOnLikeClickListener {
            workInfo?.let {
                pageViewModel.toggleLike(it)
            }
        }
        binding.actionView.setOnCommentClickListener {
            openCommentDialog()
        }
        binding.actionView.setOnGiftClickListener {
            workInfo?.let {
                CommonHelper.showGiftDialog(childFragmentManager, "我的作品", "work",
                    it.work.id, it.work.user?.id, "", it.work)
            }
        }
        binding.actionView.setOnShareClickListener {
            workInfo?.let {
                CommonHelper.showShareDialog(context, it.work)
            }
        }
        binding.actionView.setOnSingClickListener {
            workInfo?.let { info ->
                CommonHelper.checkRealName("普通实名失败") {
                    CommonHelper.goCreatePage("PLAY", info.work)
                }
            }
        }
        // Comments and gifts change counts shown here, so the work is reloaded with the forced
        // flag.
        compositeDisposable.add(
            RxBus.getInstance().observeEvents(AddCommentEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    pageViewModel.loadWork(getWorkId(), true)
                }, {
                    it.printStackTrace()
                })
        )
        compositeDisposable.add(
            RxBus.getInstance().observeEvents(AddGiftEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    pageViewModel.loadWork(getWorkId(), true)
                }, {
                    it.printStackTrace()
                })
        )
    }

    override fun initViewModel() {
        pageViewModel.workInfoEvent.observe(viewLifecycleOwner) { info ->
            workInfo = info
            currentWorkId = info.id
            val isVideo = info.work?.isVideo == true
            binding.actionView.visibility = View.VISIBLE
            binding.authorInfoView.visibility = View.VISIBLE
            binding.viewBadges.visibility = View.VISIBLE
            // INVISIBLE keeps the lyric view's space in the layout for video works while the
            // single-line text replaces it.
            binding.viewLyric.visibility = if (isVideo) View.INVISIBLE else View.VISIBLE
            binding.textVideoLyric.visibility = if (isVideo) View.VISIBLE else View.GONE
            refreshPlaybackState()
        }
        pageViewModel.lyricTimelineEvent.observe(viewLifecycleOwner) { timeline ->
            lyricTimeline = timeline
            binding.viewLyric.setLyricTimeline(timeline)
            refreshPlaybackState()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            audioEditViewModel.singProgress.collect {
                binding.actionView.setSingProgress(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            pageViewModel.purchaseStatusFlow.collect {
                binding.viewServices.setPurchaseStatus(it)
            }
        }
        LiveEventBus.get(PlayProgressEvent::class.java).observe(viewLifecycleOwner) {
            refreshPlaybackState()
        }
        LiveEventBus.get(PlayChangedEvent::class.java).observe(viewLifecycleOwner) {
            refreshPlaybackState()
        }
        LiveEventBus.get(PlaySwitchEvent::class.java).observe(viewLifecycleOwner) {
            syncWithCurrentMusic()
            refreshPlaybackState()
        }
        LiveEventBus.get(WorkContentChangedEvent::class.java).observe(viewLifecycleOwner) {
            pageViewModel.loadWork(getWorkId(), true)
        }
        LiveEventBus.get(WorkLikeChangedEvent::class.java).observe(viewLifecycleOwner) {
            pageViewModel.loadWork(getWorkId(), true)
        }
    }

    /**
     * Zero sizes are ignored, so the background keeps its last valid aspect until the player
     * reports real dimensions.
     */
    fun applyVideoSize(size: VideoSize) {
        if (size.width > 0 && size.height > 0) {
            getVideoBackground().setVideoSize(size)
        }
    }

    /**
     * Listeners are cleared and the player is detached before super so the activity-owned video
     * background no longer references this view's callbacks.
     */
    override fun onDestroyView() {
        binding.viewServices.setOnActionClickListener(null)
        binding.viewServices.setOnProductDialogClickListener(null)
        binding.authorInfoView.setOnActionClickListener(null)
        binding.playbackControls.setOnActionClickListener(null)
        ownerPrompts?.release()
        releasePlayer()
        getVideoBackground().removeOnLayoutChangeListener(videoLayoutChangeListener)
        panelPlaybackController.release()
        ownerPrompts = null
        // The disposable is disposed here, not cleared, so it cannot take new subscriptions
        // afterward; the subscriptions are added in initView.
        compositeDisposable.dispose()
        workInfo = null
        currentWorkId = null
        super.onDestroyView()
    }

    /**
     * The player is released on pause; onResume rebinds it through refreshPlaybackState, which
     * also requires the resumed state.
     */
    override fun onPause() {
        ownerPrompts?.pause()
        releasePlayer()
        super.onPause()
    }

    /**
     * Sync runs before refresh so a track switched while paused clears this page first.
     */
    override fun onResume() {
        super.onResume()
        syncWithCurrentMusic()
        refreshPlaybackState()
        ownerPrompts?.resume()
        pageViewModel.refreshStatus(getWorkId())
    }

    /**
     * Keeps the video background bound to the shared controller only while this work is the
     * current track, is a video, and the fragment is resumed; in every other case the player is
     * detached so the background never shows another track's frames.
     */
    fun refreshPlaybackState() {
        val isCurrent = isCurrentWorkPlaying()
        if (!isCurrent || workInfo?.work?.isVideo != true) {
            releasePlayer()
        } else if (isCurrent && workInfo?.work?.isVideo == true && isResumed) {
            // Detaches the listener from any previously held player before rebinding, so repeated
            // refreshes never leave two listeners reporting video sizes.
            MusicPlaybackController.withController { controller ->
                player?.removeListener(videoListener)
                player = controller
                controller.addListener(videoListener)
                getVideoBackground().setPlayer(controller)
                applyVideoSize(controller.videoSize)
            }
        }
        binding.playbackControls.setPlaying(isCurrent && MusicPlaybackController.isPlaying())
        binding.playbackControls.setRepeatMode(PlayModeManager.playMode == 2)
        val current = if (isCurrent) MusicPlaybackController.currentPosition() else 0L
        // Prefers the live duration once the controller reports one; otherwise falls back to the
        // work's duration2 in seconds, e.g. 215 becomes 215000 ms, and a missing work gives 0.
        val duration = if (isCurrent && MusicPlaybackController.duration() > 0L) {
            MusicPlaybackController.duration()
        } else {
            workInfo?.work?.let { 1000L * it.duration2 } ?: 0L
        }
        binding.playbackProgress.updateProgress(current, duration)
        // While the user drags the seek bar, the lyric display follows the drag position through
        // the seek listeners instead of being overwritten by playback progress.
        if (!binding.playbackProgress.isTracking) {
            updateProgressDisplay(current)
        }
    }

    /**
     * Video works show a single lyric line in textVideoLyric; audio works let viewLyric scroll to
     * the time. Does nothing until a work has loaded.
     */
    fun updateProgressDisplay(timeMs: Long) {
        val currentWork = workInfo ?: return
        if (currentWork.work?.isVideo == true) {
            val playbackIndex = lyricTimeline.findPlaybackIndex(timeMs, allowTimelineFallback = true)
            // An index with no matching lyric yields an empty line rather than a failure.
            binding.textVideoLyric.text = lyricTimeline.lyrics.getOrNull(playbackIndex)?.text.orEmpty()
            return
        }
        binding.viewLyric.setCurrentTime(timeMs)
    }

    fun releasePlayer() {
        if (player != null) {
            player?.removeListener(videoListener)
        }
        player = null
        getVideoBackground().setPlayer(null)
    }

    /**
     * The video view belongs to the host activity, so this fragment only ever runs inside
     * MyWorkDetailActivity.
     */
    fun getVideoBackground(): CustomVideoPlayerView {
        return (requireActivity() as MyWorkDetailActivity).binding.videoBackground
    }

    /**
     * Empty when the view model holds no id yet.
     */
    fun getWorkId(): String {
        return pageViewModel.workId.orEmpty()
    }

    fun openCommentDialog() {
        val currentWork = workInfo ?: return
        CommentDialogFragment.show(
            fragmentManager = requireActivity().supportFragmentManager,
            sourceType = "work",
            sourceId = currentWork.id,
            workInfo = currentWork.work,
        )
    }

    fun openMoreDialog() {
        val currentWork = workInfo ?: return
        WorkDetailMoreDialogFragment.show(
            fragmentManager = requireActivity().supportFragmentManager,
            workInfo = currentWork,
            source = "我的作品详情页",
            showOwnerOnlyActions = currentWork.work.isHasPublished
                    || !currentWork.work.copyrightId.isNullOrBlank()
                    || pageViewModel.purchaseStatusFlow.value?.isContentLocked == true,
        )
    }

    /**
     * Resets every work-bound view and state to a blank placeholder before another work loads, so
     * stale likes, services, sing progress or lyrics never show under the new id.
     */
    fun clearWorkDetail() {
        ownerPrompts?.reset()
        workInfo = null
        binding.actionView.setSingProgress(null)
        currentWorkId = null
        audioEditViewModel.resetForWorkChange()
        binding.viewServices.resetServices()
        binding.actionView.setVisibility(View.INVISIBLE)
        binding.authorInfoView.setVisibility(View.INVISIBLE)
        binding.viewLyric.setVisibility(View.INVISIBLE)
        binding.viewBadges.setVisibility(View.INVISIBLE)
        binding.textVideoLyric.setVisibility(View.GONE)
        releasePlayer()
    }

    /**
     * Only acts when playbackSyncEnabled is set. When the controller switches to a different,
     * non-blank track id, the page is cleared and reloaded for that track without the forced flag
     * used elsewhere.
     */
    fun syncWithCurrentMusic() {
        if (!playbackSyncEnabled) {
            return
        }
        val currentId = MusicPlaybackController.currentMusic()?.id ?: return
        if (currentId.isBlank() || currentId == getWorkId()) {
            return
        }
        clearWorkDetail()
        pageViewModel.loadWork(currentId, false)
    }

    /**
     * Tapping the lyric area starts this work: nothing happens if it is already current, an
     * existing queue entry is jumped to, and otherwise the queue is replaced by this single work.
     */
    fun enqueueWork() {
        val currentWork = workInfo ?: return
        if (isCurrentWorkPlaying()) {
            return
        }
        val queue = PlaybackQueueManager.queueState.value
        val index = queue.items.indexOfFirst { it.id == currentWork.id }
        if (index >= 0) {
            PlaybackQueueManager.setCurrentIndex(index)
            return
        }
        val work = currentWork.work
        PlaybackQueueManager.playQueue(
            items = listOf(
                MusicModel(
                    id = currentWork.id,
                    title = work.title.orEmpty(),
                    author = work.user?.nickName.orEmpty(),
                    cover = work.cover.orEmpty(),
                    url = if (work.isVideo) work.videoUrl.orEmpty() else work.url.orEmpty(),
                    isVideo = work.isVideo,
                ),
            ),
            startIndex = 0,
        )
    }

    /**
     * Compares ids only; an empty work id matches a track whose id is also empty.
     */
    fun isCurrentWorkPlaying(): Boolean {
        return MusicPlaybackController.currentMusic()?.id == getWorkId()
    }

    companion object
}
