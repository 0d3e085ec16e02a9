/*
 * Shows one work's lyrics full screen and ties them to the app's shared music player; the work is
 * loaded by the id passed in the intent. The view model's UI state fills the header, lyric view,
 * action counts and a background gradient taken from the cover. It also stores the loaded model in
 * workInfo, and the action handlers do nothing while that is null. Play and seek go through the
 * global queue and controller, so the work can only play if it is already in the queue. Player
 * events update the controls only while the player's current item is this work.
 */
package com.galnelio.createmusic.work.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.common.model.LyricScrollModel
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.common.utils.CommonWorkFormatUtils
import com.galnelio.createmusic.createcenter.activity.DiyMusicProductActivity
import com.galnelio.createmusic.databinding.ActivityWorkDetailLyricFullScreenBinding
import com.galnelio.createmusic.gift.fragment.GiftDialogFragment
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.market.adapter.PublishWorkBackgroundColorPicker
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.player.PlaybackQueueManager
import com.galnelio.createmusic.player.event.PlayChangedEvent
import com.galnelio.createmusic.player.event.PlayProgressEvent
import com.galnelio.createmusic.player.event.PlaySwitchEvent
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.weight.comment.CommentDialogFragment
import com.galnelio.createmusic.weight.comment.event.AddCommentEvent
import com.galnelio.createmusic.weight.comment.event.AddGiftEvent
import com.galnelio.createmusic.work.event.WorkLikeChangedEvent
import com.galnelio.createmusic.work.fragment.WorkChorusSelectDialogFragment
import com.galnelio.createmusic.work.fragment.WorkDetailMoreDialogFragment
import com.galnelio.createmusic.work.helper.WorkDetailPanelPlaybackController
import com.galnelio.createmusic.work.viewmodel.WorkDetailPageUiState
import com.galnelio.createmusic.work.viewmodel.WorkDetailPageViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

/**
 * 作品歌词全屏页，按 workId 加载作品详情。
 */
class WorkDetailLyricFullScreenActivity : BaseActivity<ActivityWorkDetailLyricFullScreenBinding>() {
    companion object {
        private const val EXTRA_WORK_ID = "key_work_id"

        /**
         * Puts the work id into the intent under EXTRA_WORK_ID; onInitListener reads it back from
         * there.
         */
        fun start(context: Context, workId: String) {
            val intent = CommonUtils.createIntentWithExtra(
                context,
                WorkDetailLyricFullScreenActivity::class.java,
                EXTRA_WORK_ID,
                workId
            )
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
            // an Activity, such as the application context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The last cover URL given to loadBackground. It lets repeated Content states skip reloading
     * the same cover, and lets a late Glide result tell that it no longer matches.
     */
    private var backgroundCoverUrl: String? = null

    /**
     * The Glide target of the current background load. A new load clears it first, and so does
     * onDestroy, so an old bitmap cannot overwrite a newer background.
     */
    private var backgroundTarget: CustomTarget<Bitmap>? = null

    private val viewModel by viewModels<WorkDetailPageViewModel>()
    /**
     * Null until the first Content state arrives. After that it is the model that the like,
     * comment, gift, sing, more and playback handlers act on.
     */
    private var workInfo: WorkInfo2Model? = null

    override fun isAiMusicActivity(): Boolean = true

    override fun createBinding() = ActivityWorkDetailLyricFullScreenBinding.inflate(layoutInflater)

    override fun onInitListener() {
        // A missing extra becomes an empty string, so a missing id and a blank id both close the
        // screen before any load starts.
        val workId = intent.getStringExtra(EXTRA_WORK_ID).orEmpty()
        if (workId.isBlank()) {
            finish()
            return
        }
        viewModel.loadWork(workId, false)
    }

    override fun onInitData(bundle: Bundle?) {
        panelPlaybackController.attach()
        // Paints the default gradient at once, so the screen has a background before the cover has
        // loaded or when it never does.
        applyGradientBackground(PublishWorkBackgroundColorPicker.fallbackGradient(ContextCompat.getColor(this, R.color.bg_squre_play_view)))
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The root is padded by the system-bar insets, so the header and bottom controls clear
            // the status and navigation bars while the background still fills the whole window.
            binding.root.setPadding(0, systemBars.top, 0, systemBars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(binding.root)

        binding.detailHeader.setTitleVisible(false)
        binding.detailHeader.setOnBackClickListener { finish() }
        binding.detailHeader.setOnMoreClickListener { openMoreDialog() }

        binding.headerShortPlayer.setOnPlayClickListener { togglePlayback() }

        binding.layoutLyricDetailLyric.apply {
            // The lyric view is built non-interactive here; its focus-play callback still starts
            // playback at the chosen line's time.
            setInteractive(false, false)
            onFocusPlayClickListener = { seekTime -> playFromLyric(seekTime) }
        }

        binding.viewPlaybackProgress.setOnPlayClickListener { togglePlayback() }
        // Drags on the progress bar only seek when this work is the player's current item.
        // Otherwise the seek would move a different track.
        binding.viewPlaybackProgress.setOnSeekFinishedListener { position, _, _ ->
            if (isCurrentWork()) {
                MusicPlaybackController.seekTo(position)
            }
        }

        binding.detailActions.setOnLikeClickListener {
            // Login is checked before the model. A guest is sent to login even if the work has not
            // loaded yet, whereas the gift handler checks the model first.
            if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user)) {
                LoginNewActivity.start(this)
                return@setOnLikeClickListener
            }
            // The analytics event id comes from the like state before the toggle. For example, a
            // liked work logs "workDetailUnlike" and then toggleLike runs.
            workInfo?.let { item ->
                MobclickAgent.onEventObject(
                    /* context = */ this,
                    /* eventId = */ if (item.work.isLiked) "workDetailUnlike" else "workDetailLike",
                    /* keyValueMap = */ mapOf("workId" to item.id)
                )
                viewModel.toggleLike()
            }
        }

        binding.detailActions.setOnCommentClickListener {
            workInfo?.let { item ->
                CommentDialogFragment.show(
                    supportFragmentManager,
                    "work",
                    item.id,
                    work = item.work
                )
            }
        }

        binding.detailActions.setOnGiftClickListener {
            workInfo?.let { item ->
                if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user)) {
                    LoginNewActivity.start(this)
                    return@setOnGiftClickListener
                }
                GiftDialogFragment.show(
                    supportFragmentManager,
                    "work",
                    item.id,
                    item.work.user?.id.orEmpty()
                )
            }
        }

        binding.detailActions.setOnShareClickListener { openMoreDialog() }

        binding.detailActions.setOnSingClickListener {
            // Does nothing when canSingWork is false. Type 2 goes to DiyMusicProductActivity and
            // every other allowed type opens the chorus picker.
            workInfo?.takeIf { canSingWork(it) }?.let { item ->
                if (item.work.type == 2) {
                    DiyMusicProductActivity.start(this, item.id, "work")
                } else {
                    WorkChorusSelectDialogFragment.show(supportFragmentManager, item)
                }
            }
        }

        compositeDisposable.add(
            RxBus.getInstance().observeEvents(AddCommentEvent::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { event ->
                        workInfo?.let { item ->
                            if (item.id == event.bizId) {
                                // The count is raised in the local model and shown right away,
                                // without reloading. Comments for other bizIds are ignored.
                                item.work.commentCount += 1
                                binding.detailActions.setCommentCount(
                                    CommonWorkFormatUtils.formatCount(item.work.commentCount)
                                )
                            }
                        }
                    },
                    { it.printStackTrace() }
                )
        )

        compositeDisposable.add(
            RxBus.getInstance().observeEvents(AddGiftEvent::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { event ->
                        workInfo?.let { item ->
                            // Only a gift sent while this screen is in front, from its own
                            // dialog, is for the work shown.
                            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                item.work.giftCount += 1
                                binding.detailActions.setGiftCount(
                                    CommonWorkFormatUtils.formatCount(item.work.giftCount)
                                )
                            }
                        }
                    },
                    { it.printStackTrace() }
                )
        )
    }

    override fun onInitView() {
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and starts again on return,
            // so the screen is rebuilt from the flow's current state after coming back to the
            // foreground.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiStateFlow.collect { state ->
                        when (state) {
                            WorkDetailPageUiState.Loading -> Unit

                            is WorkDetailPageUiState.Error -> {
                                // A load error shows its message and closes the screen, because
                                // there is nothing to show without the work.
                                CTMToast.showWarning(state.message)
                                finish()
                            }

                            is WorkDetailPageUiState.Content -> {
                                workInfo = state.detail
                                val work = state.detail.work
                                // A null or blank big cover falls back to the normal cover. The
                                // same URL drives both the header image and the background
                                // gradient.
                                val bigCover = work.bigCover?.takeIf { it.isNotBlank() } ?: work.cover
                                applyWorkHeader(work.title, work.user?.nickName.orEmpty(), bigCover)
                                binding.headerShortPlayer.setAiTagVisible(work.isAI)

                                val lines = LyricScrollModel.getLyrics(state.detail)
                                // Lyrics count as present only if at least one line is playable
                                // and has a start time of 0 or more. For example, a text with no
                                // timed lines gives false.
                                val hasLyrics = lines.any { line ->
                                    LyricScrollModel.isPlayableLyric(line.text) && line.startTime >= 0L
                                }
                                // The separate progress bar is shown only when there are no usable
                                // lyrics. When there are, the lyric view stands in for it.
                                binding.viewPlaybackProgress.visibility = if (hasLyrics) View.GONE else View.VISIBLE
                                binding.layoutLyricDetailLyric.loadLyrics(lines, hasLyrics)

                                binding.detailActions.setCounts(
                                    CommonWorkFormatUtils.formatCount(work.likeCount),
                                    CommonWorkFormatUtils.formatCount(work.commentCount),
                                    CommonWorkFormatUtils.formatCount(work.giftCount),
                                    CommonWorkFormatUtils.formatCount(work.repostCount)
                                )
                                binding.detailActions.setLikeState(
                                    CommonWorkFormatUtils.formatCount(work.likeCount),
                                    work.isLiked
                                )
                                binding.detailActions.setSingEnabled(canSingWork(state.detail))
                                loadBackground(bigCover)
                                // Brings the play button and progress in line with the player
                                // right after the model is set, since isCurrentWork depends on
                                // workInfo.
                                refreshPlaybackState()
                            }
                        }
                    }
                }

                launch {
                    viewModel.likeStateFlow.collect { item ->
                        if (item == null) return@collect
                        binding.detailActions.setLikeState(
                            CommonWorkFormatUtils.formatCount(item.likeCount),
                            item.isLiked
                        )
                    }
                }

                launch {
                    viewModel.messageSharedFlow.collect { message ->
                        CTMToast.showWarning(message)
                    }
                }
            }
        }
        LiveEventBus.get(PlayProgressEvent::class.java).observe(this) {
            // Progress from another track is shown as 0 for this work.
            refreshProgress(if (isCurrentWork()) it.progress else 0L)
        }
        LiveEventBus.get(PlayChangedEvent::class.java).observe(this) {
            refreshPlaybackState()
        }
        LiveEventBus.get(PlaySwitchEvent::class.java).observe(this) {
            refreshPlaybackState()
        }
        LiveEventBus.get(WorkLikeChangedEvent::class.java).observe(this) { event ->
            val item = workInfo ?: return@observe
            if (item.id == event.workId) {
                binding.detailActions.setLikeState(
                    likeCount = CommonWorkFormatUtils.formatCount(event.likeCount),
                    isLiked = event.isLiked
                )
            }
        }
    }

    /** 从歌词选中的位置开始播放当前作品。 */
    private fun playFromLyric(startPositionMs: Long) {
        // Returns early when no work is loaded or the work is not in the playback queue.
        val index = findQueueIndex()
        if (index < 0) return
        // Switches the queue to this work only if it is not already current, then seeks to the
        // lyric line's time and starts playing.
        if (!isCurrentWork()) {
            PlaybackQueueManager.setCurrentIndex(index)
        }
        MusicPlaybackController.seekTo(startPositionMs)
        MusicPlaybackController.play()
    }

    private fun togglePlayback() {
        val index = findQueueIndex()
        if (index < 0) return
        // When another track is current, a tap only moves the queue's current index to this work
        // and makes no play or pause call itself.
        if (!isCurrentWork()) {
            PlaybackQueueManager.setCurrentIndex(index)
            return
        }
        if (MusicPlaybackController.isPlaying()) {
            MusicPlaybackController.pause()
        } else {
            MusicPlaybackController.play()
        }
    }

    private fun findQueueIndex(): Int {
        val targetWorkId = workInfo?.id ?: return -1
        // Matches on id2 of the queue items against the work id and gives -1 when nothing matches.
        return PlaybackQueueManager.queueState.value.items.indexOfFirst { it.id2 == targetWorkId }
    }

    private fun isCurrentWork(): Boolean {
        // Compares the player's current item by id2 with the loaded work's id.
        return MusicPlaybackController.getCurrentMusic()?.id2 == workInfo?.id
    }

    private fun applyWorkHeader(title: String?, subtitle: String, coverUrl: String?) {
        binding.headerShortPlayer.apply {
            this.title = title
            setSubtitle(subtitle)
            setCover(coverUrl)
        }
    }

    private fun openMoreDialog() {
        workInfo?.let { item ->
            // 已发布、有版权或内容被锁定的作品
            val isRestricted = item.work.isHasPublished ||
                !item.work.copyrightId.isNullOrBlank() ||
                viewModel.purchaseStatusFlow.value?.isContentLocked == true
            WorkDetailMoreDialogFragment.show(
                supportFragmentManager,
                item,
                "作品全屏歌词页",
                isRestricted
            )
        }
    }

    private fun canSingWork(model: WorkInfo2Model): Boolean {
        // Type 2 can be sung only by the user who owns the work, type 3 never, and any other type
        // always. The same check gates both the sing button state and its click.
        return when (model.work.type) {
            2 -> UserSessionManager.getInstance().isCurrentUser(model.work.user?.id)
            3 -> false
            else -> true
        }
    }

    private fun loadBackground(coverUrl: String?) {
        // Identical URLs, including two nulls, return at once. The background is therefore not
        // redrawn when the same state is delivered again.
        if (backgroundCoverUrl == coverUrl) return
        backgroundTarget?.let { target ->
            Glide.with(this).clear(target)
        }
        backgroundTarget = null
        // The URL is recorded before the blank check, so a later call with the same blank URL also
        // returns early.
        backgroundCoverUrl = coverUrl
        val fallbackColor = ContextCompat.getColor(this, R.color.bg_squre_play_view)
        applyGradientBackground(PublishWorkBackgroundColorPicker.fallbackGradient(fallbackColor))
        if (coverUrl.isNullOrBlank()) return

        val target = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // Drops a result whose target has been replaced or whose URL is no longer the
                // current one, so a slow earlier load cannot paint over a newer cover.
                if (backgroundTarget !== this || backgroundCoverUrl != coverUrl) return
                applyGradientBackground(PublishWorkBackgroundColorPicker.extractGradient(resource, fallbackColor))
            }

            override fun onLoadCleared(placeholder: Drawable?) = Unit
        }
        backgroundTarget = target
        Glide.with(this)
            .asBitmap()
            .load(coverUrl)
            .override(48, 48)
            .into(target)
    }

    private fun applyGradientBackground(colors: PublishWorkBackgroundColorPicker.GradientColors) {
        binding.root.background = GradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(colors.lightColor, colors.darkColor, colors.darkColor)
        )
    }

    private fun refreshPlaybackState() {
        // Shows playing only when the player is running this work; a different track playing
        // leaves these controls paused.
        val playing = isCurrentWork() && MusicPlaybackController.isPlaying()
        binding.headerShortPlayer.setPlaying(playing)
        binding.viewPlaybackProgress.setPlaying(playing)
        refreshProgress(if (isCurrentWork()) MusicPlaybackController.getCurrentPosition() else 0L)
    }

    private fun refreshProgress(position: Long) {
        val duration = when {
            // Uses the player's duration only when this work is current and that duration is
            // positive. Otherwise it uses the work's duration2 times 1000, for example 180 becomes
            // 180000, or 0 when no work is loaded.
            isCurrentWork() && MusicPlaybackController.getDuration() > 0L -> {
                MusicPlaybackController.getDuration()
            }

            else -> workInfo?.work?.duration2?.times(1000L) ?: 0L
        }
        binding.viewPlaybackProgress.updateProgress(position, duration)
        // The same position also moves the lyric view, so the lyric highlight follows the progress
        // bar.
        binding.layoutLyricDetailLyric.syncToPlaybackTime(position, false)
    }

    /**
     * Holds the RxBus subscriptions made in onInitData until onDestroy clears them.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Created on first use. It is attached in onInitData and detached in onDestroy.
     */
    private val panelPlaybackController by lazy {
        WorkDetailPanelPlaybackController(supportFragmentManager)
    }

    override fun onDestroy() {
        panelPlaybackController.detach()
        compositeDisposable.clear()
        // The pending cover load is cleared through the application context rather than the
        // activity that is being destroyed.
        backgroundTarget?.let { Glide.with(applicationContext).clear(it) }
        backgroundTarget = null
        super.onDestroy()
    }

    /**
     * The root's padding comes from the insets listener set in onInitData.
     */
    override fun shouldHandleInsets() = false
}
