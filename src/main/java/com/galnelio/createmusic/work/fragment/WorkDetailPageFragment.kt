/*
 * Shows the detail page of one work, whose id is taken from the fragment arguments. It asks a view
 * model to load the work, and while the view is started it collects the UI state, purchase status,
 * like state and messages, filling the cover, author, action and lyric views. Playback controls
 * act on shared player singletons, and the page treats playback as its own only when the current
 * track's id2 equals this work id. The background first uses a fallback gradient, which is
 * replaced by colors taken from a small bitmap of the cover. RxBus subscriptions and the Glide
 * background target are released in onDestroyView.
 */
package com.galnelio.createmusic.work.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.common.model.LyricScrollModel
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.common.utils.CommonWorkFormatUtils
import com.galnelio.createmusic.createcenter.activity.DiyMusicProductActivity
import com.galnelio.createmusic.databinding.FragmentWorkDetailPageBinding
import com.galnelio.createmusic.gift.fragment.GiftDialogFragment
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.market.adapter.PublishWorkBackgroundColorPicker
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.player.PlaybackQueueManager
import com.galnelio.createmusic.player.event.PlayChangedEvent
import com.galnelio.createmusic.player.event.PlayProgressEvent
import com.galnelio.createmusic.player.event.PlaySwitchEvent
import com.galnelio.createmusic.player.manager.PlayModeManager
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.utils.RxBus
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
 * workInfo stays null until the first Content state arrives, so the comment, gift, share, sing and
 * more handlers do nothing before the work has loaded.
 */
class WorkDetailPageFragment : BaseFragment<FragmentWorkDetailPageBinding>() {
    companion object {
        /**
         * The id is stored under "key_work_id", which getWorkId reads back; a fragment created
         * without it behaves as if its id were an empty string.
         */
        @JvmStatic
        fun newInstance(workId: String): WorkDetailPageFragment {
            return WorkDetailPageFragment().apply {
                arguments = Bundle().apply { putString("key_work_id", workId) }
            }
        }

        /**
         * Returns silently when the work has not loaded yet. Otherwise it logs an analytics event
         * and opens the comment dialog in the parent fragment manager for the work's id.
         */
        @JvmStatic
        fun openCommentDialog(fragment: WorkDetailPageFragment) {
            val workInfo = fragment.workInfo ?: return
            MobclickAgent.onEventObject(
                fragment.requireContext(),
                "workDetailComment",
                mapOf("workId" to workInfo.id)
            )
            CommentDialogFragment.show(
                fragment.parentFragmentManager,
                "work",
                workInfo.id,
                work = workInfo.work
            )
        }

        /**
         * Type 2 is singable only by its owner, types 3 and 5 never are, and every other type is.
         * For example, a type 2 work by another user gives false, so the sing button is disabled
         * (see populateWorkInfoView) and a click on it is ignored.
         */
        private fun isSingable(detail: WorkInfo2Model): Boolean = when (detail.work.type) {
            2 -> UserSessionManager.getInstance().isCurrentUser(detail.work.user?.id)
            3, 5 -> false
            else -> true
        }
    }

    private val viewModel by viewModels<WorkDetailPageViewModel>()
    /**
     * Holds the RxBus subscriptions made in onInitData; clear() in onDestroyView ends them but
     * keeps the container usable when the view is created again.
     */
    private val pageDisposables = CompositeDisposable()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentWorkDetailPageBinding {
        return FragmentWorkDetailPageBinding.inflate(inflater, container, false)
    }

    private var workInfo: WorkInfo2Model? = null

    /**
     * Cover URL that currently drives the background, paired with the Glide target loading it;
     * onResourceReady compares both so a result from a replaced load is dropped.
     */
    private var backgroundCoverUrl: String? = null
    private var backgroundTarget: CustomTarget<Bitmap>? = null

    override fun onInitListener() {
        // The result is not returned here; it arrives through uiStateFlow, which onInitView
        // collects.
        viewModel.loadWork(getWorkId(), false)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Gives the page a background before any cover is known; populateWorkInfoView replaces it
        // once a cover loads.
        applyBackgroundGradient(
            PublishWorkBackgroundColorPicker.fallbackGradient(
                ContextCompat.getColor(requireContext(), R.color.main_bg)
            )
        )

        val contentContainer = binding.contentContainer
        // The original top padding is captured once, so each inset dispatch sets padding to the
        // original plus the status bar height instead of adding up; for example, 16 + 24 stays 40
        // on every pass.
        val paddingTop = contentContainer.paddingTop
        // Keeps the content below the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootContainer) { _, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            contentContainer.updatePadding(top = paddingTop + statusBarInsets.top)
            insets
        }
        // Asks for a new inset dispatch so the listener runs even if insets were already delivered
        // before it was set.
        ViewCompat.requestApplyInsets(binding.rootContainer)
        binding.coverPlayerView.setOnCoverClickListener {
            binding.coverPlayerView.initOtherServicesState(false, false, null)
        }
        binding.coverPlayerView.setOnModeClickListener {
            PlayModeManager.togglePlayMode()
            // Refreshed at once so the mode icon reflects the new mode without waiting for a
            // player event.
            updatePlaybackUi()
        }
        binding.coverPlayerView.setOnPlaylistClickListener {
        }
        binding.coverPlayerView.setOnAddMvClickListener {
        }
        binding.playbackProgressView.setOnPlayClickListener {
            togglePlayback()
        }
        binding.playbackProgressView.setOnSeekFinishedListener { position, _, _ ->
            if (isCurrentPlaying()) {
                position.let { seekPosition -> MusicPlaybackController.seekTo(seekPosition) }
            }
        }
        // While the user drags, the lyrics follow the thumb; during playback they are driven from
        // updateProgress instead. The view reports only changes made by the user.
        binding.playbackProgressView.setOnSeekChangedListener { current, _, _ ->
            binding.lyricView.setCurrentTime(current)
        }
        binding.actionsView.setOnLikeClickListener {
            // A missing session user sends the user to login instead of liking.
            if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user)) {
                LoginNewActivity.start(requireContext())
                return@setOnLikeClickListener
            }
            // The analytics event is chosen from the like state before the toggle, so a liked work
            // logs "workDetailUnlike".
            workInfo?.let { detail ->
                MobclickAgent.onEventObject(
                    requireContext(),
                    if (detail.work.isLiked) "workDetailUnlike" else "workDetailLike",
                    mapOf("workId" to detail.id)
                )
                // The new count and state come back through likeStateFlow, not from this call.
                viewModel.toggleLike()
            }
        }
        binding.actionsView.setOnCommentClickListener {
            WorkDetailPageFragment.openCommentDialog(this)
        }
        binding.authorInfoView.setOnDescriptionExpandClickListener {
            WorkDetailPageFragment.openCommentDialog(this)
        }
        binding.actionsView.setOnGiftClickListener {
            // Unlike the like handler, the loaded-work check comes first, so a guest tapping gift
            // before the load sees nothing at all.
            workInfo?.let { detail ->
                if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user)) {
                    LoginNewActivity.start(requireContext())
                    return@setOnGiftClickListener
                }
                GiftDialogFragment.show(
                    parentFragmentManager, "work", detail.id, detail.work.user?.id ?: ""
                )
            }
        }
        binding.actionsView.setOnShareClickListener {
            workInfo?.let { detail ->
                WorkDetailMoreDialogFragment.show(
                    parentFragmentManager,
                    detail,
                    "作品音频详情页",
                    detail.work.isHasPublished ||
                        !detail.work.copyrightId.isNullOrBlank() ||
                        viewModel.purchaseStatusFlow.value?.isContentLocked == true
                )
            }
        }
        binding.actionsView.setOnSingClickListener {
            // Non-singable works are ignored silently; type 2 opens the product activity and other
            // types open chorus selection.
            workInfo?.takeIf { isSingable(it) }?.let { detail ->
                if (detail.work.type == 2) {
                    DiyMusicProductActivity.start(
                        requireContext(),
                        detail.id,
                        "work"
                    )
                } else {
                    WorkChorusSelectDialogFragment.show(parentFragmentManager, detail)
                }
            }
        }
        binding.moreButton.setOnClickListener {
            workInfo?.let {
                if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user)) {
                    LoginNewActivity.start(requireContext())
                } else {
                    WorkDetailMoreDialogFragment.show(
                        parentFragmentManager,
                        it,
                        "作品音频详情页",
                        it.work.isHasPublished ||
                            !it.work.copyrightId.isNullOrBlank() ||
                            viewModel.purchaseStatusFlow.value?.isContentLocked == true
                    )
                }
            }
        }
        // Comment and gift events from any work arrive here; comments for this page's work and
        // any gift trigger a count refresh. The empty error
        // handlers keep a stream error from crashing.
        pageDisposables.add(
            RxBus.getInstance().observeEvents(AddCommentEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    if (event.bizId == getWorkId()) {
                        // Only comments whose bizId matches this work refresh the counts.
                        viewModel.refreshLiveCounts()
                    }
                }, { })
        )
        pageDisposables.add(
            RxBus.getInstance().observeEvents(AddGiftEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _ ->
                    viewModel.refreshLiveCounts()
                }, { })
        )
    }

    override fun onInitView() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors are cancelled when the view stops and restarted when it starts again;
            // each flow gets its own launch so they run side by side.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiStateFlow.collect { state ->
                        if (state !is WorkDetailPageUiState.Content) {
                            return@collect
                        }
                        val detail = state.detail
                        // Set before the views are filled so the click handlers and
                        // updateProgress's duration fallback read the new detail.
                        workInfo = detail
                        populateWorkInfoView(detail)
                    }
                }
                launch {
                    // The status is shown on the cover and mirrored into the activity's map under
                    // this work id; a null status removes the entry.
                    viewModel.purchaseStatusFlow.collect { status ->
                        binding.coverPlayerView.setPurchaseStatus(status)
                        (activity as? WorkDetailActivity)?.apply {
                            val workId = getWorkId()
                            if (null == status) {
                                purchaseStatusMap.remove(workId)
                            } else {
                                purchaseStatusMap[workId] = status
                            }
                        }
                    }
                }
                launch {
                    viewModel.likeStateFlow.collect { likeState ->
                        if (likeState == null) return@collect
                        binding.actionsView.setLikeState(
                            CommonWorkFormatUtils.formatCount(likeState.likeCount),
                            likeState.isLiked
                        )
                    }
                }
                launch {
                    viewModel.messageSharedFlow.collect {
                        CTMToast.showWarning(it)
                    }
                }
            }
        }
        // Progress events from the player are applied only while this work is the current track.
        LiveEventBus.get(PlayProgressEvent::class.java)
            .observe(viewLifecycleOwner) { event -> if (isCurrentPlaying()) updateProgress(event.currentTime) }
        LiveEventBus.get(PlayChangedEvent::class.java)
            .observe(viewLifecycleOwner) { updatePlaybackUi() }
        LiveEventBus.get(PlaySwitchEvent::class.java)
            .observe(viewLifecycleOwner) { updatePlaybackUi() }
        // Like changes for other works are ignored; for this work both the counts and the owner's
        // like state are refreshed.
        LiveEventBus.get(WorkLikeChangedEvent::class.java)
            .observe(viewLifecycleOwner) { event ->
                if (event.workId != getWorkId()) {
                    return@observe
                }
                viewModel.refreshLiveCounts()
                viewModel.refreshLikeStateIfOwner()
            }
        LiveEventBus.get(WorkContentChangedEvent::class.java)
            .observe(viewLifecycleOwner) { event ->
                if (event.workId != getWorkId()) {
                    return@observe
                }
                viewModel.refreshLiveCounts()
            }
    }

    override fun onDestroyView() {
        // The application context is used because the fragment may already be detached; resetting
        // backgroundCoverUrl makes the next populateWorkInfoView load the background again for the
        // new view.
        backgroundTarget?.let { target ->
            context?.applicationContext?.let { appContext ->
                Glide.with(appContext).clear(target)
            }
        }
        backgroundTarget = null
        backgroundCoverUrl = null
        pageDisposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the status is re-checked after returning from other screens.
        viewModel.requestPurchaseStatusIfOwner(getWorkId())
    }

    fun getWorkId(): String {
        return arguments?.getString("key_work_id").orEmpty()
    }

    /**
     * With no current track the id is null, which never equals a String, so the result is false.
     */
    private fun isCurrentPlaying(): Boolean {
        val currentId = MusicPlaybackController.getCurrentMusic()?.id2
        return currentId == getWorkId()
    }

    /**
     * The play state is shown only when this work is current and the player is playing; the cover
     * controls are visible in every other case. For example, while another track plays, setPlaying
     * gets false, the controls show and the progress is reset to 0.
     */
    private fun updatePlaybackUi() {
        val isCurrentPlaying = isCurrentPlaying()
        binding.playbackProgressView.setPlaying(isCurrentPlaying && MusicPlaybackController.isPlaying())
        val isControlsVisible = !isCurrentPlaying || !MusicPlaybackController.isPlaying()
        binding.coverPlayerView.setPlaybackControlsVisible(isControlsVisible)
        binding.coverPlayerView.setModeIcon(
            if (PlayModeManager.playMode == 2) R.drawable.img_play_mode_c else R.drawable.img_play_mode_a
        )
        updateProgress(if (isCurrentPlaying) MusicPlaybackController.getCurrentPosition() else 0L)
    }

    private fun populateWorkInfoView(workInfo: WorkInfo2Model) {
        val work = workInfo.work
        // A blank bigCover falls back to cover.
        val bigCover = if (work.bigCover.isNullOrBlank()) work.cover else work.bigCover
        (activity as? WorkDetailActivity)?.onWorkInfoLoaded(workInfo)
        binding.coverPlayerView.setIsHotAndIsBuy(
            work.isHot,
            work.isHasPublished
        )
        val isCurrent = UserSessionManager.getInstance().isCurrentUser(work.user?.id)
        binding.coverPlayerView.setOwnerServicesVisible(isCurrent)
        binding.coverPlayerView.setAddMvVisible(isCurrent)
        binding.coverPlayerView.setOwnerServicesData(workInfo)
        binding.coverPlayerView.setCover(bigCover)
        // The background is reloaded only when the cover URL changes, so repeated Content states
        // with the same cover keep the extracted gradient.
        if (backgroundCoverUrl != bigCover) {
            backgroundTarget?.let {
                Glide.with(this).clear(it)
            }
            backgroundTarget = null
            backgroundCoverUrl = bigCover
            val fallbackColor = ContextCompat.getColor(requireContext(), R.color.main_bg)
            // The fallback is applied before the new load so the previous cover's colors are not
            // shown meanwhile.
            applyBackgroundGradient(PublishWorkBackgroundColorPicker.fallbackGradient(fallbackColor))
            // A blank cover keeps the fallback, and backgroundTarget stays null.
            if (!bigCover.isNullOrBlank()) {
                val requestUrl = bigCover
                val target = object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Ignore results of a load that has been replaced by a newer cover.
                        if (backgroundTarget !== this || backgroundCoverUrl != requestUrl) {
                            return
                        }
                        applyBackgroundGradient(
                            PublishWorkBackgroundColorPicker.extractGradient(resource, fallbackColor)
                        )
                    }

                    // Nothing is held to release, since the bitmap is used only inside
                    // onResourceReady.
                    override fun onLoadCleared(placeholder: Drawable?) = Unit
                }
                backgroundTarget = target
                // Only colors are extracted from the bitmap, so a 48x48 image is enough.
                Glide.with(this)
                    .asBitmap()
                    .load(bigCover)
                    .override(48, 48)
                    .into(target)
            }
        }

        binding.authorInfoView.setAuthor(work.user)
        binding.authorInfoView.updateDescription(
            work.description,
            work.atInfoList,
            work.topics
        )
        // Only the text before the first space of createTime is kept, so a date-time string shows
        // just its date part; text with no space is kept whole.
        binding.authorInfoView.bindPlayStats(
            CommonWorkFormatUtils.formatCount(work.playCount), work.createTime.orEmpty()
                .substringBefore(' ').orEmpty(),
            work.publishCompany?: ""
        )
        // These counts come from the loaded detail; later like changes come through likeStateFlow.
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
        binding.actionsView.setSingEnabled(isSingable(workInfo))
        binding.lyricView.setLyrics(LyricScrollModel.getLyrics(workInfo))
        // Called last so the progress bar can use the new work's duration when it is not the
        // current track.
        updatePlaybackUi()
    }

    private fun applyBackgroundGradient(colors: PublishWorkBackgroundColorPicker.GradientColors) {
        // GradientDrawable spaces the three colors evenly, so the light color fades into the dark
        // one by the middle and the second half is plain dark.
        binding.rootContainer.background = GradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(colors.lightColor, colors.darkColor, colors.darkColor)
        )
    }

    private fun togglePlayback() {
        // A work that is not in the queue cannot be played from here, so the click does nothing.
        val targetIndex = PlaybackQueueManager.queueState.value.items
            .indexOfFirst { it.id2 == getWorkId() }
        if (targetIndex < 0) return
        if (!isCurrentPlaying()) {
            // A queued work that is not current becomes current through the queue manager; only
            // the current work toggles between pause and play.
            PlaybackQueueManager.setCurrentIndex(targetIndex)
        } else if (MusicPlaybackController.isPlaying()) {
            MusicPlaybackController.pause()
        } else {
            MusicPlaybackController.play()
        }
    }

    private fun updateProgress(current: Long) {
        binding.playbackProgressView.updateProgress(
            current,
            if (isCurrentPlaying() && MusicPlaybackController.getDuration() > 0L) {
                MusicPlaybackController.getDuration()
            } else {
                workInfo?.work?.duration2?.times(1000L) ?: 0L
            }
        )
        // While the user drags, the seek listener moves the lyrics, so progress updates must not
        // move them too.
        if (!binding.playbackProgressView.isTracking) {
            binding.lyricView.setCurrentTime(current)
        }
    }
}
