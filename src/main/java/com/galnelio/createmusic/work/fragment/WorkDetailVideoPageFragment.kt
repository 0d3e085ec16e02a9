/*
 * Shows the video detail page for one work. It loads the work through the view model, draws its
 * badges, author, counts, lyrics and services from each Content state, and keeps a progress bar, a
 * lyric scroll and a play button in step with the shared music playback controller. The shared
 * player is bound to the video view only while this page's work is the controller's current music
 * and the page is resumed. It is unbound when another work becomes current or the view is
 * destroyed. workInfo holds the latest loaded detail; the sing, gift, share and comment actions do
 * nothing while it is null.
 */
package com.galnelio.createmusic.work.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.common.model.LyricScrollModel
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.common.utils.CommonWorkFormatUtils
import com.galnelio.createmusic.createcenter.activity.DiyMusicProductActivity
import com.galnelio.createmusic.databinding.FragmentWorkDetailVideoPageBinding
import com.galnelio.createmusic.gift.fragment.GiftDialogFragment
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.player.PlaybackQueueManager
import com.galnelio.createmusic.player.event.PlayChangedEvent
import com.galnelio.createmusic.player.event.PlayProgressEvent
import com.galnelio.createmusic.player.event.PlaySwitchEvent
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.utils.ext.dpToPx
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.weight.comment.CommentDialogFragment
import com.galnelio.createmusic.weight.comment.event.AddCommentEvent
import com.galnelio.createmusic.weight.comment.event.AddGiftEvent
import com.galnelio.createmusic.work.activity.WorkDetailActivity
import com.galnelio.createmusic.work.event.WorkContentChangedEvent
import com.galnelio.createmusic.work.event.WorkLikeChangedEvent
import com.galnelio.createmusic.work.viewmodel.WorkDetailPageUiState
import com.galnelio.createmusic.work.viewmodel.WorkDetailPageViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

/**
 * Reads its work id from the arguments written by newInstance; getWorkId falls back to an empty
 * string when none was set.
 */
class WorkDetailVideoPageFragment : BaseFragment<FragmentWorkDetailVideoPageBinding>() {

    companion object {
        private const val ARG_WORK_ID = "key_work_id"
        /**
         * Fallback intro length in milliseconds, used before content arrives and when no lyric
         * line qualifies as the first sung line.
         */
        private const val INTRO_DURATION_MS = 5_000L

        @JvmStatic
        fun newInstance(workId: String): WorkDetailVideoPageFragment {
            return WorkDetailVideoPageFragment().apply {
                arguments = Bundle().apply { putString(ARG_WORK_ID, workId) }
            }
        }
    }

    /**
     * Scoped to this fragment, so each page owns its own load, like and purchase state.
     */
    private val viewModel by viewModels<WorkDetailPageViewModel>()
    /**
     * Holds the RxBus subscriptions made in onInitData; onDestroyView clears it, and clear leaves
     * the container usable for the next view.
     */
    private val viewDisposables = CompositeDisposable()
    /**
     * Latest Content detail. Bus handlers change its counts and like fields in place, so later
     * setCounts calls show the updated totals.
     */
    private var workInfo: WorkInfo2Model? = null
    private var player: Player? = null
    /**
     * Set from work.isLandscape on every content emission and flipped by a lyric tap;
     * applyVideoSize uses it to choose between an aspect ratio and a full video size.
     */
    private var isLandscape = false
    /**
     * Playback position in milliseconds before which the intro layout replaces the lyric view.
     */
    private var introStartTime = INTRO_DURATION_MS

    /**
     * Skips zero-sized reports, which a player gives before the video size is known, and skips
     * reports that arrive after the view has been destroyed.
     */
    private val playerListener = object : Player.Listener {
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            if (videoSize.width > 0 && videoSize.height > 0 && view != null) {
                applyVideoSize(videoSize)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, root: ViewGroup?): FragmentWorkDetailVideoPageBinding {
        return FragmentWorkDetailVideoPageBinding.inflate(inflater, root, false)
    }

    override fun onInitListener() {
        // Uses forceReload = false here; only the content-changed event asks for a forced reload.
        viewModel.loadWork(getWorkId(), forceReload = false)
    }

    override fun onInitData(data: Bundle?) {
        val contentContainer = binding.contentContainer
        // The base padding is read once, so repeated inset dispatches add the bar sizes to the
        // layout's own padding instead of stacking on earlier results.
        val paddingTop = contentContainer.paddingTop
        val paddingBottom = contentContainer.paddingBottom
        // Keep the content clear of the system bars on top of its original padding
        ViewCompat.setOnApplyWindowInsetsListener(binding.videoContainer) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            contentContainer.setPadding(
                contentContainer.paddingLeft,
                paddingTop + systemBars.top,
                contentContainer.paddingRight,
                paddingBottom + systemBars.bottom
            )
            // Returns the insets unchanged rather than consuming them.
            insets
        }
        // Asks for a new dispatch so the listener runs even if insets were delivered before it was
        // set.
        ViewCompat.requestApplyInsets(binding.videoContainer)
        // Deferred until after the first layout, because updateLyricPosition returns early while
        // either view's height is still zero.
        binding.videoContainer.post {
            updateLyricPosition()
        }
        // Recenters the lyrics after every relayout of the video container, for example after an
        // orientation toggle changes the video size.
        binding.videoContainer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateLyricPosition()
        }
        binding.playToggleButton.setOnClickListener { togglePlayback() }
        binding.progressView.setOnPlayClickListener { togglePlayback() }
        // The view reports only changes made by the user.
        binding.progressView.setOnSeekChangedListener { position, _, _ ->
            updateProgress(position)
        }
        // When the drag ends, the player is seeked only if this work is current; otherwise only
        // the bar and lyrics move to the dropped position.
        binding.progressView.setOnSeekFinishedListener { position, _, _ ->
            seekWorkTo(position)
        }
        // A lyric tap switches between landscape and portrait handling, re-applies the attached
        // player's video size in the new mode and recenters the lyrics.
        binding.viewLyric.onLyricClickListener = {
            isLandscape = !isLandscape
            binding.viewLyric.setInteractive(true, isLandscape)
            applyCurrentVideoSize()
            updateLyricPosition()
        }
        binding.actionsView.apply {
            setOnLikeClickListener {
                // Opens login when there is no user session; the like is not sent in that case.
                if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user)) {
                    LoginNewActivity.start(requireContext())
                } else {
                    workInfo?.let {
                        // The event name is chosen from the state before the toggle, so tapping an
                        // already liked work logs "workDetailUnlike".
                        MobclickAgent.onEventObject(
                            requireContext(),
                            if (it.work.isLiked) "workDetailUnlike" else "workDetailLike",
                            mapOf("workId" to it.id)
                        )
                        // The new like state arrives through likeStateFlow, which redraws the
                        // button.
                        viewModel.toggleLike()
                    }
                }
            }
            setOnCommentClickListener { openCommentDialog() }
        }
        binding.authorInfoView.setOnDescriptionExpandClickListener { openCommentDialog() }
        binding.actionsView.setOnGiftClickListener {
            workInfo?.let {
                if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user)) {
                    LoginNewActivity.start(requireContext())
                } else {
                    // Passes an empty receiver id when the work has no user.
                    GiftDialogFragment.show(
                        parentFragmentManager,
                        "work",
                        it.id,
                        it.work.user?.id ?: ""
                    )
                }
            }
        }
        binding.actionsView.setOnShareClickListener {
            openMoreDialog()
        }
        binding.actionsView.setOnSingClickListener {
            // Works of type 2 open DiyMusicProductActivity; every other enabled type opens the
            // chorus selection dialog.
            workInfo?.takeIf { isSingEnabled(it) }?.let {
                if (it.work.type == 2) {
                    DiyMusicProductActivity.start(requireContext(), it.id, "work")
                } else {
                    WorkChorusSelectDialogFragment.show(parentFragmentManager, it)
                }
            }
        }
        binding.viewServices.layoutCopyright.setOnClickListener {
            openMoreDialog()
        }
        // Counts a new comment only when it targets this work with biz type "work". It raises
        // commentCount in place and redraws all four counts, so a count of 9 is shown as the
        // formatted value of 10.
        viewDisposables.add(
            RxBus.getInstance().observeEvents(AddCommentEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    val currentId = workInfo?.id ?: return@subscribe
                    if (event.bizId != currentId || event.bizType != "work") return@subscribe
                    workInfo?.let { info ->
                        info.work.commentCount += 1
                        binding.actionsView.setCounts(
                            CommonWorkFormatUtils.formatCount(info.work.likeCount),
                            CommonWorkFormatUtils.formatCount(info.work.commentCount),
                            CommonWorkFormatUtils.formatCount(info.work.giftCount),
                            CommonWorkFormatUtils.formatCount(info.work.repostCount)
                        )
                    }
                }, { throwable -> throwable.printStackTrace() })
        )
        viewDisposables.add(
            RxBus.getInstance().observeEvents(AddGiftEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    val currentId = workInfo?.id ?: return@subscribe
                    // Only the shown page, whose dialog sent it, counts it.
                    if (!isResumed) return@subscribe
                    // The gift count is raised on workInfo itself, so a later comment event that
                    // redraws all counts keeps the new gift total.
                    workInfo?.let { info ->
                        info.work.giftCount += 1
                        binding.actionsView.setCounts(
                            CommonWorkFormatUtils.formatCount(info.work.likeCount),
                            CommonWorkFormatUtils.formatCount(info.work.commentCount),
                            CommonWorkFormatUtils.formatCount(info.work.giftCount),
                            CommonWorkFormatUtils.formatCount(info.work.repostCount)
                        )
                    }
                }, { throwable -> throwable.printStackTrace() })
        )
    }

    override fun onInitView() {
        with(viewModel) {
            // The four collectors below run only while the view is at least STARTED;
            // repeatOnLifecycle cancels them on stop and launches them again on the next start.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        uiStateFlow.collect { state ->
                            if (state is WorkDetailPageUiState.Content) {
                                val detail = state.detail
                                // Stored first, because click handlers, updateProgress and
                                // openMoreDialog all read workInfo.
                                workInfo = detail
                                val work = detail.work
                                (activity as? WorkDetailActivity)?.onWorkInfoLoaded(detail)
                                binding.layoutBadges.isVisible = work.isHot || work.isHasPublished
                                binding.imageGuarantee.isVisible = work.isHot
                                binding.imageFeatured.isVisible = work.isHot
                                binding.imagePublished.isVisible = work.isHasPublished
                                // Each emission resets the orientation from the work and drops any
                                // toggle made by a lyric tap.
                                isLandscape = work.isLandscape
                                // Owners see the services panel, so the lyric container's end
                                // margin widens from 20dp to 78dp to leave room for it.
                                val isOwner = UserSessionManager.getInstance().isCurrentUser(work.user?.id)
                                binding.viewServices.isVisible = isOwner
                                binding.viewLyricClipContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                                    marginEnd = (if (isOwner) 78 else 20).dpToPx()
                                }
                                if (isOwner) {
                                    binding.viewServices.setData(detail)
                                }
                                binding.authorInfoView.setAuthor(work.user)
                                binding.authorInfoView.updateDescription(work.description, work.atInfoList, work.topics)
                                // Keeps the part of createTime before the first space, or the
                                // whole string when it has no space.
                                binding.authorInfoView.bindPlayStats(
                                    CommonWorkFormatUtils.formatCount(work.playCount),
                                    (work.createTime ?: "").substringBefore(' '),
                                    work.publishCompany ?: ""
                                )
                                binding.actionsView.setCounts(
                                    CommonWorkFormatUtils.formatCount(work.likeCount),
                                    CommonWorkFormatUtils.formatCount(work.commentCount),
                                    CommonWorkFormatUtils.formatCount(work.giftCount),
                                    CommonWorkFormatUtils.formatCount(work.repostCount)
                                )
                                binding.actionsView.setLikeState(
                                    CommonWorkFormatUtils.formatCount(work.likeCount),
                                    work.isLiked
                                )
                                binding.actionsView.setSingEnabled(isSingEnabled(detail))

                                val lines = LyricScrollModel.getLyrics(detail)
                                binding.viewLyric.setInteractive(true, isLandscape)
                                binding.viewLyric.setLyric(lines)
                                // Uses the first line with a positive start time and non-blank
                                // text. With lines at 0 ms (blank) and 12000 ms ("text"), the
                                // intro shows for the first 12 seconds; with no such line it shows
                                // for 5 seconds.
                                introStartTime = lines.firstOrNull { it.startTime > 0 && it.text.isNotBlank() }?.startTime
                                    ?: INTRO_DURATION_MS
                                binding.titleView.text = "《${work.title ?: ""}》"
                                binding.nicknameView.text = work.user?.nickName.orEmpty()
                                // A work that is not playing is treated as being at position 0, so
                                // its intro shows.
                                updateIntroVisibility(if (isCurrentWork()) MusicPlaybackController.getCurrentPosition() else 0L)
                                updateLyricPosition()
                                // May also bind the shared player when this work is current and
                                // the page is resumed.
                                updatePlaybackUi()
                            }
                        }
                    }
                    launch {
                        likeStateFlow.collect { likeState ->
                            likeState ?: return@collect
                            binding.actionsView.setLikeState(
                                CommonWorkFormatUtils.formatCount(likeState.likeCount),
                                likeState.isLiked
                            )
                        }
                    }
                    launch {
                        purchaseStatusFlow.collect { status ->
                            status?.let { binding.viewServices.setPurchaseStatus(it) }
                            (activity as? WorkDetailActivity)?.updatePurchaseStatus(getWorkId(), status)
                        }
                    }
                    launch {
                        messageSharedFlow.collect { message ->
                            CTMToast.showWarning(message)
                        }
                    }
                }
            }
            LiveEventBus.get(PlayProgressEvent::class.java).observe(viewLifecycleOwner) {
                // Progress events while another work plays reset this page's bar and lyrics to 0.
                updateProgress(if (isCurrentWork()) it.progress else 0L)
            }
            LiveEventBus.get(PlayChangedEvent::class.java).observe(viewLifecycleOwner) {
                updatePlaybackUi()
            }
            LiveEventBus.get(PlaySwitchEvent::class.java).observe(viewLifecycleOwner) {
                updatePlaybackUi()
            }
            LiveEventBus.get(WorkLikeChangedEvent::class.java).observe(viewLifecycleOwner) { event ->
                if (event.workId != getWorkId()) return@observe
                // Applied only after content has loaded; it updates workInfo in place so later
                // count redraws use the new like count.
                workInfo?.work?.let { work ->
                    work.isLiked = event.isLiked
                    work.likeCount = event.likeCount
                    binding.actionsView.setLikeState(
                        CommonWorkFormatUtils.formatCount(event.likeCount),
                        event.isLiked
                    )
                }
            }
            LiveEventBus.get(WorkContentChangedEvent::class.java).observe(viewLifecycleOwner) { event ->
                if (event.workId != getWorkId()) return@observe
                // Any content change to this work forces a fresh load, and its Content emission
                // redraws the whole page.
                loadWork(getWorkId(), true)
            }
        }
    }

    /**
     * Landscape passes only the width/height ratio, so 1920x1080 gives about 1.78; portrait passes
     * the full size.
     */
    private fun applyVideoSize(videoSize: VideoSize) {
        if (isLandscape) {
            binding.videoPlayerView.setVideoWidthHeightRatio(videoSize.width.toFloat() / videoSize.height)
        } else {
            binding.videoPlayerView.updateVideoSize(videoSize)
        }
    }

    private fun applyCurrentVideoSize() {
        // Does nothing when no player is attached.
        player?.videoSize?.let(::applyVideoSize)
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while the binding can still be reached to unbind the
        // player view.
        releasePlayer()
        viewDisposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The purchase status is requested again on every resume.
        viewModel.requestPurchaseStatusIfOwner(getWorkId())
        attachPlayer()
        updatePlaybackUi()
    }

    private fun attachPlayer() {
        // Binds only for the current work and only while a view exists.
        if (view == null || !isCurrentWork()) return
        // The callback may run after the view is gone; in that case it binds nothing.
        MusicPlaybackController.runWithController { musicPlayer ->
            if (view == null) return@runWithController
            player = musicPlayer
            musicPlayer.addListener(playerListener)
            binding.videoPlayerView.setPlayer(musicPlayer)
            applyCurrentVideoSize()
        }
    }

    private fun releasePlayer() {
        // Removing the listener stops size callbacks from reaching this page after it gives up the
        // player.
        player?.removeListener(playerListener)
        player = null
        // The binding is touched only while a view exists, because this is also called from paths
        // where the view may be gone.
        if (view != null) {
            binding.videoPlayerView.setPlayer(null)
        }
    }

    private fun getWorkId(): String = arguments?.getString(ARG_WORK_ID).orEmpty()

    /**
     * Every playback-driven update on the page uses this test: the controller's current music id2
     * must equal this page's work id.
     */
    private fun isCurrentWork(): Boolean = MusicPlaybackController.getCurrentMusic()?.id2 == getWorkId()

    private fun updatePlaybackUi() {
        val current = isCurrentWork()
        // A page whose work is not current always shows the paused state.
        val playing = current && MusicPlaybackController.isPlaying()
        binding.progressView.setPlaying(playing)
        binding.playToggleButton.contentDescription =
            getString(if (playing) R.string.ai_music_detail_pause else R.string.ai_music_detail_play)
        updateProgress(if (current) MusicPlaybackController.getCurrentPosition() else 0L)
        // When current and resumed, binding is posted to run after the current frame. When not
        // current, the player is released right away; when current but not resumed, nothing
        // changes.
        if (current && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            binding.videoPlayerView.post {
                attachPlayer()
            }
        } else if (!current) {
            releasePlayer()
        }
    }

    private fun togglePlayback() {
        val workId = getWorkId()
        // The work must be in the playback queue, matched by id2; otherwise the tap does nothing.
        val index = PlaybackQueueManager.queueState.value.items.indexOfFirst { it.id2 == workId }
        if (index < 0) return
        if (!isCurrentWork()) {
            // A work that is queued but not current is made current by index instead of toggling
            // the controller.
            PlaybackQueueManager.setCurrentIndex(index)
        } else if (MusicPlaybackController.isPlaying()) {
            MusicPlaybackController.pause()
        } else {
            MusicPlaybackController.play()
        }
    }

    private fun seekWorkTo(position: Long) {
        if (isCurrentWork()) {
            MusicPlaybackController.seekTo(position)
        }
        // The progress is updated even when the player was not seeked.
        updateProgress(position)
    }

    private fun updateProgress(position: Long) {
        // Takes the controller's duration only for the current work when it is positive. Otherwise
        // duration2 is treated as seconds, so 180 becomes 180000 ms, and a missing value gives 0.
        val duration = if (isCurrentWork() && MusicPlaybackController.getDuration() > 0) {
            MusicPlaybackController.getDuration()
        } else {
            (workInfo?.work?.duration2 ?: 0) * 1000L
        }
        binding.progressView.updateProgress(position, duration)
        // While the user is dragging, only the bar moves; the lyrics and intro keep their last
        // position until the drag is reported.
        if (!binding.progressView.isTracking) {
            binding.viewLyric.syncToPlaybackTime(position, false)
            updateIntroVisibility(position)
        }
    }

    private fun updateIntroVisibility(position: Long) {
        // With introStartTime at 5000, position 4999 shows the intro and hides the lyrics, and
        // position 5000 shows the lyrics.
        val introVisible = position < introStartTime
        binding.layoutVideoIntro.isVisible = introVisible
        binding.viewLyric.isVisible = !introVisible
    }

    private fun updateLyricPosition() {
        // Needs laid-out views; a zero height would give a wrong center, so the call returns and
        // waits for a later layout.
        if (view == null || binding.videoContainer.height <= 0 || binding.viewLyric.height <= 0) return
        val videoLocation = IntArray(2)
        val lyricLocation = IntArray(2)
        binding.videoContainer.getLocationInWindow(videoLocation)
        binding.viewLyric.getLocationInWindow(lyricLocation)
        // Offset of the video's vertical center from the lyric view's top in window coordinates. A
        // video at y=100 with height 800 and lyrics at y=300 gives 100 + 400 - 300 = 200.
        binding.viewLyric.setVideoLyricPosition(
            videoLocation[1] + binding.videoContainer.height / 2 - lyricLocation[1]
        )
    }

    /**
     * Type 2 is enabled only for its owner, types 3 and 5 never, and all other types always.
     */
    private fun isSingEnabled(detail: WorkInfo2Model): Boolean = when (detail.work.type) {
        2 -> UserSessionManager.getInstance().isCurrentUser(detail.work.user?.id)
        3, 5 -> false
        else -> true
    }

    private fun openMoreDialog() {
        // The purchase status counts as locking the content only when it is non-null and
        // isContentLocked is true.
        val info = workInfo ?: return
        // Published, copyrighted or locked works are treated as protected content
        val isProtectedContent = info.work.isHasPublished ||
            !info.work.copyrightId.isNullOrBlank() ||
            viewModel.purchaseStatusFlow.value?.isContentLocked == true
        WorkDetailMoreDialogFragment.show(
            parentFragmentManager,
            info,
            "\u4f5c\u54c1\u89c6\u9891\u8be6\u60c5\u9875",
            isProtectedContent
        )
    }

    private fun openCommentDialog() {
        val info = workInfo ?: return
        // The event is logged before the dialog opens, and only once workInfo has loaded.
        MobclickAgent.onEventObject(requireContext(), "workDetailComment", mapOf("workId" to info.id))
        CommentDialogFragment.show(
            parentFragmentManager,
            "work",
            info.id,
            null,
            info.work
        )
    }
}
