/*
 * Shows one work's detail page inside MyWorkDetailActivity and keeps it in step with the app-wide
 * music player. Work data comes from the activity-scoped WorkDetailPageViewModel flows into
 * bindWork or clearWorkDetail. Player events from LiveEventBus drive refreshPlaybackState. That
 * method attaches the player's controller to the activity's video background only when the shown
 * work is the current music, is a video and the fragment is resumed. Taps are reported through
 * trackClick and then go to MusicPlaybackController, PlaybackQueueManager or a dialog. The host
 * must be MyWorkDetailActivity, because initView and getVideoBackground cast the activity to that
 * type.
 */
package com.galnelio.createmusic.work.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.common.model.LyricScrollModel
import com.galnelio.createmusic.common.model.LyricTimeline
import com.galnelio.createmusic.common.utils.CommonWorkFormatUtils
import com.galnelio.createmusic.createcenter.activity.AiMvCreateActivity
import com.galnelio.createmusic.createcenter.activity.DiyMusicProductActivity
import com.galnelio.createmusic.createcenter.activity.VoiceCloneActivity
import com.galnelio.createmusic.createcenter.helper.AiMusicAudioEditActions
import com.galnelio.createmusic.gift.fragment.GiftDialogFragment
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.aiflaws.model.AiFlawsObject
import com.galnelio.createmusic.work.view.WorkDetailService
import com.galnelio.createmusic.work.view.WorkDetailServiceActions
import com.galnelio.createmusic.work.viewmodel.WorkDetailPageUiState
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

    /**
     * Both view models are activity-scoped, so their state is shared with the host activity and
     * outlives this fragment's view.
     */
    private val pageViewModel: WorkDetailPageViewModel by activityViewModels()
    private val audioEditViewModel: MyWorkDetailAudioEditViewModel by activityViewModels()

    /**
     * Id of the last work bound here, which is separate from getWorkId(). bindWork compares it
     * with the incoming id so that per-work setup runs only when the work actually changes.
     */
    private var currentWorkId: String? = null
    /**
     * Null whenever no work is bound. Most click handlers and dialog openers return early in that
     * case.
     */
    var workInfo: WorkInfo2Model? = null
    private var trackSource: String? = null
    /**
     * While false, syncWithCurrentMusic returns immediately.
     */
    private var playbackSyncEnabled: Boolean = false
    /**
     * Rebuilt by bindWork for each work. It is read only for video works, to pick the single line
     * shown in textVideoLyric.
     */
    private var lyricTimeline: LyricTimeline = LyricTimeline(emptyList())
    /**
     * The controller currently attached to the video background. It is held so videoListener can
     * be removed from that same object later.
     */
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

    /**
     * Created on first use in initView. It needs an attached activity, and onDestroyView releases
     * it.
     */
    private val panelPlaybackController by lazy {
        WorkDetailPanelPlaybackController(requireActivity().supportFragmentManager)
    }

    private val compositeDisposable = CompositeDisposable()

    // Song works are only operable by their owner; types 3 and 5 never are
    fun canOperateWork(model: WorkInfo2Model): Boolean {
        // For example, type 2 depends on whether the signed-in user owns the work, type 3 or 5
        // gives false, and any other type gives true.
        val type = model.work.type
        if (type != 2) {
            return type != 3 && type != 5
        }
        return UserSessionManager.getInstance().isCurrentUser(model.work.user?.id)
    }

    private fun trackClick(text: String) {
        // Every click on this page is reported under the same fixed page name, with the tapped
        // label or action as the detail.
        AnalyticsTracker.trackClick("我的作品详情页", text)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMyWorkPlaybackBinding {
        return FragmentMyWorkPlaybackBinding.inflate(inflater, container, false)
    }

    private fun isLoggedIn(): Boolean {
        // With no signed-in user it opens the login screen and returns false, so callers only need
        // to stop.
        if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user)) {
            LoginNewActivity.start(requireContext())
            return false
        }
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Throws ClassCastException if the fragment is hosted by any other activity.
        val host = requireActivity() as MyWorkDetailActivity
        // The prompts are tied to the view lifecycle. Share taps from them reuse openMoreDialog.
        ownerPrompts = MyWorkDetailOwnerPrompts(
            activity = host,
            titleView = host.binding.titleView,
            liveReviewView = binding.viewLiveReview,
            servicesView = binding.viewServices,
            promotionIndicator = binding.promoteGuide.root,
            onShareClick = ::openMoreDialog,
            onPublishStateChange = null,
            lifecycleOwner = viewLifecycleOwner,
        )
        binding.viewServices.setOnActionClickListener { label ->
            trackClick(label)
            performService(label)
        }
        binding.viewServices.setOnProductDialogClickListener { _, _ -> }
        binding.authorInfoView.setOnActionClickListener(::trackClick)
        // Action strings come from the controls view. Strings not listed below are tracked but
        // otherwise ignored.
        binding.playbackControls.setOnActionClickListener { action ->
            trackClick(action)
            when (action) {
                "play_pause" -> togglePlayback()
                "repeat" -> {
                    // Refreshing right after the toggle makes the repeat button show the new mode
                    // at once, with playMode 2 shown as repeat.
                    PlayModeManager.togglePlayMode()
                    refreshPlaybackState()
                }
                "next", "exclude" -> MusicPlaybackController.skipNext()
                "prev" -> MusicPlaybackController.skipPrevious()
            }
        }
        panelPlaybackController.register()
        binding.authorInfoView.setOnDescriptionExpandClickListener {
            openCommentDialog()
        }
        // While the thumb is dragged only the lyric display follows it. The real seek waits for
        // the drag to finish.
        binding.playbackProgress.setOnSeekChangedListener { position, _, _ -> updateProgressDisplay(position) }
        binding.playbackProgress.setOnSeekFinishedListener { position, _, _ ->
            if (isCurrentWorkPlaying()) {
                MusicPlaybackController.seekTo(position)
            }
        }
        // A size change in the services panel can change the space left for lyrics, so the lyric
        // view lays itself out again.
        binding.viewServices.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            binding.viewLyric.requestLayout()
        }
        binding.viewLyric.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateProgressDisplay(if (isCurrentWorkPlaying()) MusicPlaybackController.getCurrentPosition() else 0L)
        }

        binding.viewServices.setOnRepairClickListener {
            val state = audioEditViewModel.repairState.value
            // Repair is offered only when the loaded repair state belongs to the work shown now,
            // not to a work left from before.
            if (state == null || state.workId != getWorkId()) {
                CTMToast.showOtherStyledToast("该作品暂不支持听音修复")
            } else {
                AiMusicAudioEditActions.performEditAction(requireContext(), state.music, AiMusicAudioEditActions.Action.FLAWS)
            }
        }
        binding.viewLyric.setOnLyricClickListener { onLyricAreaClick() }
        binding.lyricContainer.setOnClickListener { onLyricAreaClick() }
        binding.textVideoLyric.setOnClickListener { onLyricAreaClick() }
        // Added here and removed in onDestroyView, because the video background belongs to the
        // activity and outlives this view.
        getVideoBackground().addOnLayoutChangeListener(videoLayoutChangeListener)
        binding.playbackControls.setRepeatMode(PlayModeManager.playMode == 2)
        binding.actionView.setOnLikeClickListener {
            // A like needs both a signed-in user and a loaded work. The new state comes back
            // through likeStateFlow.
            if (isLoggedIn() && workInfo != null) {
                pageViewModel.toggleLike()
            }
        }
        binding.actionView.setOnCommentClickListener {
            openCommentDialog()
        }
        binding.actionView.setOnGiftClickListener {
            workInfo?.let {
                if (isLoggedIn()) {
                    GiftDialogFragment.show(childFragmentManager, "work", it.id, it.work.user?.id.orEmpty())
                }
            }
        }
        binding.actionView.setOnShareClickListener {
            openMoreDialog()
        }
        binding.actionView.setOnSingClickListener {
            // Singing is allowed only when canOperateWork passes. Type 2 opens the DIY product
            // screen and other types open chorus selection.
            workInfo?.takeIf { canOperateWork(it) }?.let { info ->
                if (info.work.type == 2) {
                    DiyMusicProductActivity.start(requireContext(), info.id, "work")
                } else {
                    WorkChorusSelectDialogFragment.show(childFragmentManager, info)
                }
            }
        }
        // Comments and gifts change counts shown here, so the counts are refreshed.
        compositeDisposable.add(
            RxBus.getInstance().observeEvents(AddCommentEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    if (event.bizId == getWorkId()) {
                        pageViewModel.refreshLiveCounts()
                    }
                }, {
                    it.printStackTrace()
                })
        )
        compositeDisposable.add(
            RxBus.getInstance().observeEvents(AddGiftEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Gift events carry no work filter here, so every gift refreshes the counts.
                    pageViewModel.refreshLiveCounts()
                }, {
                    it.printStackTrace()
                })
        )
    }

    /** Video works and works that are not current start playing; otherwise the controls toggle. */
    private fun onLyricAreaClick() {
        // The branch depends only on whether this work is current: the current work toggles the
        // controls, and any other work is queued.
        if (isCurrentWorkPlaying()) {
            binding.playbackControls.toggleControls()
        } else {
            enqueueWork()
        }
    }

    private fun togglePlayback() {
        // There are three cases: a work that is not current gets queued, and the current work
        // pauses if playing or resumes if not.
        if (!isCurrentWorkPlaying()) {
            enqueueWork()
        } else if (MusicPlaybackController.isPlaying()) {
            MusicPlaybackController.pause()
        } else {
            MusicPlaybackController.play()
        }
    }

    /** Routes a services-panel tap (reported by its label) to the matching screen. */
    private fun performService(label: String) {
        val info = workInfo ?: return
        // The tapped label is matched against each service's value. A label with no match is
        // ignored.
        val service = WorkDetailService.values().firstOrNull { it.value == label } ?: return
        when (service) {
            WorkDetailService.ENHANCEMENT -> AiMvCreateActivity.start(requireContext(), info.work.url, info.id, "work")
            WorkDetailService.VOICE_CLONE -> VoiceCloneActivity.start(
                requireContext(),
                AiFlawsObject(
                    info.id, "work",
                    info.work.cover ?: "", info.work.title ?: "",
                    info.work.isAI, info.work.duration2,
                    info.work.url ?: "",
                    info.lyric.sentences.orEmpty().joinToString("\n"), info.data
                )
            )
            // Repair is handled by setOnRepairClickListener instead, so this tap does nothing.
            WorkDetailService.REPAIR -> Unit
            else -> WorkDetailServiceActions.performService(
                requireContext(), info, pageViewModel.purchaseStatusFlow.value, service, ::trackClick
            )
        }
    }

    private fun bindWork(info: WorkInfo2Model) {
        // Read before the fields are overwritten, so the comparison further down can tell a new
        // work from a re-emission of the same one.
        val previousId = currentWorkId
        workInfo = info
        currentWorkId = info.id
        val work = info.work
        val isVideo = work.isVideo
        binding.actionView.visibility = View.VISIBLE
        binding.authorInfoView.visibility = View.VISIBLE
        binding.viewBadges.visibility = View.VISIBLE
        binding.viewBadges.updateBadges(!work.copyrightId.isNullOrBlank(), work.isHasPublished)
        binding.authorInfoView.setAuthor(work.user)
        binding.authorInfoView.updateDescription(work.description, work.atInfoList, work.topics)
        binding.authorInfoView.bindPlayStats(
            CommonWorkFormatUtils.formatCount(work.playCount),
            work.createTime.orEmpty().substringBefore(' '),
            work.publishCompany ?: ""
        )
        binding.actionView.setCounts(
            CommonWorkFormatUtils.formatCount(work.likeCount),
            CommonWorkFormatUtils.formatCount(work.commentCount),
            CommonWorkFormatUtils.formatCount(work.giftCount),
            CommonWorkFormatUtils.formatCount(work.repostCount)
        )
        // This is the initial like state. Later updates from likeStateFlow overwrite it.
        binding.actionView.setLikeState(CommonWorkFormatUtils.formatCount(work.likeCount), work.isLiked)
        binding.actionView.setSingEnabled(canOperateWork(info))
        binding.viewServices.setData(info)
        val lyrics = LyricScrollModel.getLyrics(info)
        lyricTimeline = LyricTimeline(lyrics)
        binding.viewLyric.setLyrics(lyrics)
        // INVISIBLE rather than GONE keeps the lyric view's space in the layout for video works.
        binding.viewLyric.visibility = if (isVideo) View.INVISIBLE else View.VISIBLE
        binding.textVideoLyric.visibility = if (isVideo) View.VISIBLE else View.GONE
        // Audio-edit data and owner prompts load once per work. Repeated Content states for the
        // same id skip them.
        if (previousId != info.id) {
            audioEditViewModel.load(info)
            ownerPrompts?.showFor(info, pageViewModel.purchaseStatusFlow.value?.publish?.hasPurchased)
        }
        // Called last, because the bound id and the video flag may both have changed and decide
        // whether a player is attached.
        refreshPlaybackState()
    }

    override fun initViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // These collectors run only while the view is at least STARTED. They are cancelled on
            // stop and started again on each start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    pageViewModel.uiStateFlow.collect { state ->
                        if (state is WorkDetailPageUiState.Content) {
                            bindWork(state.detail)
                        } else if (workInfo != null) {
                            clearWorkDetail()
                        }
                    }
                }
                launch {
                    pageViewModel.purchaseStatusFlow.collect { status ->
                        binding.viewServices.setPurchaseStatus(status)
                        // The publish-purchase flag is passed on for the bound work's id, so the
                        // prompts can match it with the work they show.
                        workInfo?.let { info ->
                            ownerPrompts?.setPublishPurchased(info.id, status?.publish?.hasPurchased)
                        }
                    }
                }
                launch {
                    pageViewModel.likeStateFlow.collect { likeState ->
                        if (likeState != null) {
                            binding.actionView.setLikeState(
                                CommonWorkFormatUtils.formatCount(likeState.likeCount),
                                likeState.isLiked
                            )
                        }
                    }
                }
                launch {
                    pageViewModel.generationProgressFlow.collect {
                        binding.actionView.setSingProgress(it)
                    }
                }
                launch {
                    audioEditViewModel.repairState.collect { state ->
                        binding.viewServices.setRepairAvailable(state != null && state.workId == getWorkId())
                    }
                }
                launch {
                    pageViewModel.messageSharedFlow.collect {
                        CTMToast.showWarning(it)
                    }
                }
            }
        }
        // These observers are tied to the view lifecycle and stop when the view is destroyed.
        LiveEventBus.get(PlayProgressEvent::class.java).observe(viewLifecycleOwner) {
            refreshPlaybackState()
        }
        LiveEventBus.get(PlayChangedEvent::class.java).observe(viewLifecycleOwner) {
            refreshPlaybackState()
        }
        LiveEventBus.get(PlaySwitchEvent::class.java).observe(viewLifecycleOwner) {
            // On a track switch the page may first move to the new music, and then the controls
            // are refreshed for whichever work is shown.
            syncWithCurrentMusic()
            refreshPlaybackState()
        }
        LiveEventBus.get(WorkContentChangedEvent::class.java).observe(viewLifecycleOwner) { event ->
            if (event.workId == getWorkId()) {
                pageViewModel.loadWork(getWorkId(), true)
            }
        }
        LiveEventBus.get(WorkLikeChangedEvent::class.java).observe(viewLifecycleOwner) { event ->
            if (event.workId == getWorkId()) {
                pageViewModel.refreshLiveCounts()
                pageViewModel.refreshLikeStateIfOwner()
            }
        }
    }

    fun applyVideoSize(size: VideoSize) {
        // A size with a zero width or height, as before a first frame is known, is skipped so the
        // view keeps its last size.
        if (size.width > 0 && size.height > 0) {
            getVideoBackground().setVideoSize(size)
        }
    }

    override fun onDestroyView() {
        // Listeners are cleared and the player detached before the view goes away. The activity's
        // video background must not keep references into this fragment.
        binding.viewServices.setOnActionClickListener(null)
        binding.viewServices.setOnProductDialogClickListener(null)
        binding.authorInfoView.setOnActionClickListener(null)
        binding.playbackControls.setOnActionClickListener(null)
        ownerPrompts?.release()
        releasePlayer()
        getVideoBackground().removeOnLayoutChangeListener(videoLayoutChangeListener)
        panelPlaybackController.release()
        ownerPrompts = null
        compositeDisposable.dispose()
        // Clearing both ids makes the next bindWork, on a recreated view, count the work as new.
        workInfo = null
        currentWorkId = null
        super.onDestroyView()
    }

    override fun onPause() {
        ownerPrompts?.pause()
        // The player is detached while paused. onResume attaches it again through
        // refreshPlaybackState.
        releasePlayer()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Syncing first lets a track that changed while paused switch the page before the controls
        // are refreshed.
        syncWithCurrentMusic()
        refreshPlaybackState()
        ownerPrompts?.resume()
        pageViewModel.requestPurchaseStatusIfOwner(getWorkId())
    }

    fun refreshPlaybackState() {
        val isCurrent = isCurrentWorkPlaying()
        // The player is detached unless this work is current and a video. It is attached only
        // while resumed, so event-driven refreshes during pause never attach it.
        if (!isCurrent || workInfo?.work?.isVideo != true) {
            releasePlayer()
        } else if (isCurrent && workInfo?.work?.isVideo == true && isResumed) {
            MusicPlaybackController.runWithController { controller ->
                player?.removeListener(videoListener)
                player = controller
                controller.addListener(videoListener)
                getVideoBackground().setPlayer(controller)
                applyVideoSize(controller.videoSize)
            }
        }
        binding.playbackControls.setPlaying(isCurrent && MusicPlaybackController.isPlaying())
        binding.playbackControls.setRepeatMode(PlayModeManager.playMode == 2)
        val current = if (isCurrent) MusicPlaybackController.getCurrentPosition() else 0L
        // The player's duration is used when this work is current and the player reports more than
        // 0. Otherwise the work's duration2 is treated as seconds, so 185 gives 185000 ms, or 0
        // with no work.
        val duration = if (isCurrent && MusicPlaybackController.getDuration() > 0L) {
            MusicPlaybackController.getDuration()
        } else {
            workInfo?.work?.let { 1000L * it.duration2 } ?: 0L
        }
        binding.playbackProgress.updateProgress(current, duration)
        // While the user drags, the lyric follows the thumb through the seek listener and not the
        // live position.
        if (!binding.playbackProgress.isTracking) {
            updateProgressDisplay(current)
        }
    }

    fun updateProgressDisplay(timeMs: Long) {
        val currentWork = workInfo ?: return
        if (currentWork.work?.isVideo == true) {
            // For a video, the single line at the playback index is shown. getOrNull gives empty
            // text when the index falls outside the list.
            val playbackIndex = lyricTimeline.findPlaybackIndex(timeMs, true)
            binding.textVideoLyric.text = lyricTimeline.lyrics.getOrNull(playbackIndex)?.text.orEmpty()
            return
        }
        // Audio works hand the time to the scrolling lyric view, which highlights the line itself.
        binding.viewLyric.setCurrentTime(timeMs)
    }

    fun releasePlayer() {
        if (player != null) {
            player?.removeListener(videoListener)
        }
        // Runs even when nothing was attached, so the background is always left with no player.
        player = null
        getVideoBackground().setPlayer(null)
    }

    fun getVideoBackground(): CustomVideoPlayerView {
        // The video surface belongs to the host activity, not to this fragment's layout.
        return (requireActivity() as MyWorkDetailActivity).binding.videoBackground
    }

    fun getWorkId(): String {
        return pageViewModel.currentWorkId.orEmpty()
    }

    fun openCommentDialog() {
        val currentWork = workInfo ?: return
        CommentDialogFragment.show(
            requireActivity().supportFragmentManager,
            "work",
            currentWork.id,
            work = currentWork.work,
        )
    }

    fun openMoreDialog() {
        val currentWork = workInfo ?: return
        WorkDetailMoreDialogFragment.show(
            requireActivity().supportFragmentManager,
            currentWork,
            "我的作品详情页",
            currentWork.work.isHasPublished
                    || !currentWork.work.copyrightId.isNullOrBlank()
                    || pageViewModel.purchaseStatusFlow.value?.isContentLocked == true,
        )
    }

    fun clearWorkDetail() {
        // Views are hidden with INVISIBLE, not GONE, so the layout keeps its size while the next
        // work loads.
        ownerPrompts?.reset()
        workInfo = null
        binding.actionView.setSingProgress(null)
        // With this cleared, whichever work binds next counts as new in bindWork.
        currentWorkId = null
        binding.viewServices.resetServices()
        binding.actionView.setVisibility(View.INVISIBLE)
        binding.authorInfoView.setVisibility(View.INVISIBLE)
        binding.viewLyric.setVisibility(View.INVISIBLE)
        binding.viewBadges.setVisibility(View.INVISIBLE)
        binding.textVideoLyric.setVisibility(View.GONE)
        releasePlayer()
    }

    fun syncWithCurrentMusic() {
        if (!playbackSyncEnabled) {
            return
        }
        // Nothing happens when the player has no current music, a blank id, or is already on this
        // page's work.
        val currentId = MusicPlaybackController.getCurrentMusic()?.id ?: return
        if (currentId.isBlank() || currentId == getWorkId()) {
            return
        }
        // The page follows the player: the old detail is cleared and the player's current work is
        // loaded in its place.
        clearWorkDetail()
        pageViewModel.loadWork(currentId, false)
    }

    fun enqueueWork() {
        val currentWork = workInfo ?: return
        // A work that is already current is not queued again. The queue keeps its position.
        if (isCurrentWorkPlaying()) {
            return
        }
        val queue = PlaybackQueueManager.queueState.value
        val index = queue.items.indexOfFirst { it.id == currentWork.id }
        // If the work is already in the queue, playback jumps to it and the rest of the queue is
        // kept.
        if (index >= 0) {
            PlaybackQueueManager.setCurrentIndex(index)
            return
        }
        val work = currentWork.work
        // Otherwise the queue is replaced by this one work, and playback starts at its only index.
        PlaybackQueueManager.playQueue(
            items = listOf(
                MusicModel(
                    currentWork.id,
                    work.title.orEmpty(),
                    work.user?.nickName.orEmpty(),
                    work.cover.orEmpty(),
                    if (work.isVideo) work.videoUrl.orEmpty() else work.url.orEmpty(),
                    work.isVideo,
                ),
            ),
            startIndex = 0,
        )
    }

    fun isCurrentWorkPlaying(): Boolean {
        // Compares the player's current music id with the view model's work id, not with the bound
        // workInfo.
        return MusicPlaybackController.getCurrentMusic()?.id == getWorkId()
    }

    companion object
}
