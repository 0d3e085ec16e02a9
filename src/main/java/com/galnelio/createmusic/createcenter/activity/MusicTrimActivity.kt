/*
 * Plays and trims one song passed in the intent, and finishes at once when none is given.
 * onInitListener asks the view model to load the audio. The audioState observer builds the player
 * on the first Ready state, feeds the waveform to both views and cues the local file. The zoomed
 * and overview waveforms, player progress and animated seeks all write the playhead, selection and
 * viewport into viewModel.trimState, and refreshWaveforms pushes that shared state back to both
 * views. Save starts viewModel.crop, and the cropState observer shows progress, then registers the
 * new work and opens the personal page.
 */
package com.galnelio.createmusic.createcenter.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.createcenter.model.MusicTrimAnimationSpec
import com.galnelio.createmusic.createcenter.view.MusicTrimWaveformView
import com.galnelio.createmusic.createcenter.viewmodel.MusicTrimViewModel
import com.galnelio.createmusic.createcenter.viewmodel.MusicTrimViewModel.AudioState
import com.galnelio.createmusic.createcenter.viewmodel.MusicTrimViewModel.CropState
import com.galnelio.createmusic.databinding.ActivityMusicTrimBinding
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.createcenter.model.CreateSunoWorkModel
import com.galnelio.createmusic.createcenter.utils.AiMusicUtils
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog

class MusicTrimActivity : BaseActivity<ActivityMusicTrimBinding>() {
    val viewModel: MusicTrimViewModel by viewModels()
    var player: CommonExoplayer? = null
    var progressDialog: CTMProgressDialog? = null
    /**
     * Non-null only while an animated seek runs; onProgress ignores player ticks while it is set
     * so the animation alone moves the playhead.
     */
    var seekAnimator: ValueAnimator? = null
    /**
     * Whether playback resumes when the current animated seek ends; cancelAnimation hands it back
     * and clears it.
     */
    var wasPlayingBeforeSeek = false
    /**
     * Set in onResume and cleared in onPause; a Ready audio state starts playback only while this
     * is true.
     */
    var isInForeground = false
    /**
     * True between a waveform's interaction start and end, so player progress cannot move the
     * playhead under the user's finger.
     */
    var isSeeking = false
    val aiMusicModel: AiMusicModel? by lazy {
        // Opened from AiMusicAudioEditActions (CLIP) with the song as the Serializable "key_ai_music".
        intent.getSerializableExtra("key_ai_music") as? AiMusicModel
    }

    override fun createBinding(): ActivityMusicTrimBinding = ActivityMusicTrimBinding.inflate(layoutInflater)

    override fun onInitListener() {
        // With no song, onInitData finishes the activity, so nothing is loaded.
        val music = aiMusicModel ?: return
        viewModel.loadAudio(music, false)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        val music = aiMusicModel // 获取页面参数中的歌曲信息
        if (music == null) { // 缺少歌曲时无法继续裁剪
            finish()
            return
        }
        binding.titleBar.titleView
            .setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.font_16)
            )
        // Pads the spacer by the system bar inset so the bottom controls stay above the navigation
        // bar.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.viewSpacer,
            OnApplyWindowInsetsListener { view, insets ->
                view.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
                insets
            }
        )
        // Only the overview waveform recentres the zoomed viewport when its selection changes (see
        // onSelectionChanged).
        binding.viewZoomedWaveform.setupInteraction(false)
        binding.viewOverviewWaveform.setupInteraction(true)
        binding.btnReturn.setOnClickListener {
            player?.pause()
            if (!isFinishing && !isDestroyed) finish()
        }
        binding.btnReplay.setOnClickListener {
            player?.let { activePlayer ->
                // Replay starts again from the beginning of the selection.
                cancelAnimation()
                requestSeek(viewModel.trimState.trimStartMs)
                activePlayer.play()
            }
        }
        binding.btnPlayPause.setOnClickListener {
            val activePlayer = player ?: return@setOnClickListener
            if (activePlayer.isPlaying()) activePlayer.pause()
            else {
                // Cancelled directly rather than through cancelAnimation, so seekAnimator still
                // matches in onAnimationEnd and the playhead lands on the animation's destination
                // before playing.
                seekAnimator?.cancel()
                val state = viewModel.audioState.value
                // With selection 5000–20000 ms and the playhead at 20000, play restarts from 5000
                // instead of starting at the end.
                if (
                    state is AudioState.Ready &&
                    viewModel.trimState.playheadMs >= viewModel.trimState.trimEndMs
                ) requestSeek(viewModel.trimState.trimStartMs)
                activePlayer.play()
            }
        }
        binding.btnSave.setOnClickListener {
            if (viewModel.audioState.value !is AudioState.Ready) return@setOnClickListener
            // Idle and Error start a crop. A crop already running, or no state yet, makes the tap
            // do nothing.
            when (viewModel.cropState.value) {
                is CropState.Success -> {
                    player?.pause()
                    finish()
                }
                is CropState.Idle,
                is CropState.Error,
                -> viewModel.crop(this, music)
                is CropState.Processing, null -> Unit
            }
        }
        binding.tvRetry.setOnClickListener {
            viewModel.recoverFailedState(music)
        }
    }

    override fun onInitView() {
        viewModel.audioState.observe(this) { state ->
            when (state) {
                AudioState.Loading -> player?.pause()
                is AudioState.Ready -> {
                    // Read before the player is created, so only the first Ready seeks to 0. Later
                    // Ready states re-cue the file but keep the playhead.
                    val firstReady = player == null
                    if (player == null) {
                        player = CommonExoplayer(this, TrimPlayerListener(this))
                    }
                    binding.viewZoomedWaveform.setData(state.waveform)
                    binding.viewOverviewWaveform.setData(state.waveform)
                    // The player does not repeat itself; onProgress loops playback inside the
                    // selection instead.
                    player?.disableRepeat()
                    player?.cueUrl(state.localPath)
                    if (firstReady) {
                        cancelAnimation()
                        requestSeek(0)
                    }
                    if (isInForeground && !isDestroyed && !isFinishing) {
                        player?.play()
                    }
                }
                is AudioState.Error -> {
                    player?.pause()
                    CTMToast.showOtherStyledToast(getString(R.string.music_trim_prepare_failed))
                }
            }
            updateControlsEnabled()
        }
        viewModel.cropState.observe(this) { state ->
            if (state is CropState.Processing) {
                player?.pause()
                seekAnimator?.cancel()
                // One dialog is created lazily and reused for every progress update of the same
                // crop.
                val dialog = progressDialog ?: CTMProgressDialog(this).also { progressDialog = it }
                if (!dialog.isShowing) dialog.show()
                dialog.setProgress(state.progress)
            } else {
                // Every state other than Processing closes and drops the dialog.
                progressDialog?.dismiss()
                progressDialog = null
            }
            updateControlsEnabled()
            when (state) {
                is CropState.Error -> CTMToast.showOtherStyledToast(state.message)
                // The trimmed song is a new AI work: it joins the creation polling list and the
                // user lands on their works.
                is CropState.Success -> {
                    AiMusicUtils.saveTask(CreateSunoWorkModel(state.id, 1))
                    OpenMainActivityUtil.openMainSelectPersonal(this)
                    finish()
                }
                else -> Unit
            }
        }
    }

    /**
     * Clears seekAnimator before cancelling, so the end listener's identity check fails. The
     * pending destination seek and resume are dropped. Returns whether playback was to resume.
     */
    fun cancelAnimation(): Boolean {
        val shouldResume = wasPlayingBeforeSeek
        wasPlayingBeforeSeek = false
        val animator = seekAnimator
        seekAnimator = null
        animator?.cancel()
        return shouldResume
    }

    /**
     * Animates the playhead to a target clamped to the selection. For example, with selection
     * 5000–20000 a target of 25000 becomes 20000. The duration comes from the distance to travel.
     * Each frame moves the playhead, centres the viewport and redraws. At the end the player
     * really seeks there.
     */
    fun animateTo(targetMs: Long) {
        val animationDelayWasPlaying = cancelAnimation()
        // If another animation was interrupted, the player is already paused, so its saved playing
        // flag is carried over.
        wasPlayingBeforeSeek = player?.isPlaying() == true || animationDelayWasPlaying
        player?.pause()
        val destination = targetMs.coerceIn(viewModel.trimState.trimStartMs, viewModel.trimState.trimEndMs)
        val animator = ValueAnimator.ofFloat(
            viewModel.trimState.playheadMs.toFloat(),
            destination.toFloat()
        ).apply {
            duration =
                MusicTrimAnimationSpec.durationForDistance(destination - viewModel.trimState.playheadMs)
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                viewModel.trimState.setPlayhead((it.animatedValue as Float).toLong())
                viewModel.trimState.centerViewportOn(viewModel.trimState.playheadMs)
                refreshWaveforms()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // An animator replaced or cleared by cancelAnimation must not seek or resume.
                    if (seekAnimator != this@apply) return
                    seekAnimator = null
                    requestSeek(destination)
                    if (wasPlayingBeforeSeek) player?.play()
                    wasPlayingBeforeSeek = false
                }
            })
        }
        animator.start()
        seekAnimator = animator
    }

    /**
     * The player seeks to the value trimState holds after setPlayhead rather than the raw
     * argument, so views and player agree.
     */
    fun requestSeek(positionMs: Long) {
        viewModel.trimState.setPlayhead(positionMs)
        viewModel.trimState.centerViewportOn(viewModel.trimState.playheadMs)
        player?.seekTo(viewModel.trimState.playheadMs)
        refreshWaveforms()
    }

    fun MusicTrimWaveformView.setupInteraction(isOverview: Boolean) {
        // Touching a waveform pauses playback and stops any animated seek.
        onInteractionStart = {
            isSeeking = true
            player?.pause()
            seekAnimator?.cancel()
        }
        onInteractionEnd = {
            isSeeking = false
        }
        onSeekRequested = this@MusicTrimActivity::requestSeek
        // After the range changes, the playhead is re-sought so the player follows whatever
        // position trimState now holds.
        onSelectionChanged = { start, end ->
            viewModel.trimState.setTrimRange(start, end)
            if (isOverview) {
                viewModel.trimState.centerViewportOn(viewModel.trimState.playheadMs)
            }
            seekAnimator?.cancel()
            requestSeek(viewModel.trimState.playheadMs)
        }
        onVisibleStartChanged = { start ->
            if (viewModel.trimState.setViewportStart(start)) refreshWaveforms()
        }
    }

    /**
     * The zoomed view gets pan bounds and the current viewport window. The overview always spans
     * the whole song from 0 to its duration.
     */
    fun refreshWaveforms() {
        binding.viewZoomedWaveform.apply {
            setPanBounds(viewModel.trimState.centeredTrimViewportStartBounds())
            setDuration(viewModel.trimState.durationMs)
            setViewport(
                viewModel.trimState.viewportStartMs,
                viewModel.trimState.viewportEndMs
            )
            setSelection(
                viewModel.trimState.trimStartMs,
                viewModel.trimState.trimEndMs
            )
            setPlayhead(viewModel.trimState.playheadMs)
        }
        binding.viewOverviewWaveform.apply {
            setDuration(viewModel.trimState.durationMs)
            setViewport(0L, viewModel.trimState.durationMs)
            setSelection(
                viewModel.trimState.trimStartMs,
                viewModel.trimState.trimEndMs
            )
            setPlayhead(viewModel.trimState.playheadMs)
        }
    }

    fun updateControlsEnabled() {
        // Controls work only with audio ready and no crop running; disabled save controls are
        // dimmed to 40% alpha.
        val enabled =
            viewModel.audioState.value is AudioState.Ready &&
                    viewModel.cropState.value !is CropState.Processing
        listOf(
            binding.btnPlayPause,
            binding.btnReturn,
            binding.btnReplay,
            binding.btnSave,
            binding.viewZoomedWaveform,
            binding.viewOverviewWaveform,
        ).forEach { it.isEnabled = enabled }
        binding.layoutSave.alpha = if (enabled) 1f else 0.4f
        binding.btnSave.alpha = if (enabled) 1f else 0.4f
    }

    override fun onDestroy() {
        // Stops the animation before releasing the player, so its end listener cannot seek a
        // released player.
        cancelAnimation()
        player?.release()
        player = null
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        isInForeground = true
    }

    override fun onPause() {
        // Drops any pending animated seek and its resume, so the player stays paused in the
        // background.
        cancelAnimation()
        isInForeground = false
        player?.pause()
        super.onPause()
    }

    /**
     * Mirrors play state on the play/pause button. It drives the playhead from playback progress.
     */
    class TrimPlayerListener(private val activity: MusicTrimActivity) : CommonExoplayer.OnPlayerListener() { // 播放器监听器
        override fun onPlayingChanged(isPlaying: Boolean) {
            activity.binding.btnPlayPause.setImageResource(
                if (isPlaying) R.drawable.ic_source_trim_pause else R.drawable.ic_source_trim_play
            )
            activity.binding.btnPlayPause.contentDescription = activity.getString(
                if (isPlaying) R.string.source_cover_pause else R.string.source_cover_play
            )
        }

        override fun onProgress(positionMs: Long, durationMs: Long) {
            // Ticks are ignored during a drag or an animated seek, which own the playhead then.
            if (activity.isSeeking || activity.seekAnimator != null) return
            // A positive player duration that differs from trimState replaces it.
            if (durationMs > 0 && activity.viewModel.trimState.durationMs != durationMs) {
                activity.viewModel.trimState.setDuration(durationMs)
            }
            // Loops inside the selection: with selection 5000–20000, a position of 20100 seeks
            // back to 5000.
            if (positionMs >= activity.viewModel.trimState.trimEndMs) {
                activity.requestSeek(activity.viewModel.trimState.trimStartMs)
            } else {
                activity.viewModel.trimState.setPlayhead(positionMs)
                activity.viewModel.trimState.centerViewportOn(activity.viewModel.trimState.playheadMs)
                activity.refreshWaveforms()
            }
        }
    }

    companion object {}
}
