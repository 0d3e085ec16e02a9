/*
 * Screen that previews an AI singer performing a work project, lets the user adjust the mix, and
 * offers publish and sing buttons. initData reads the singer and project from the Intent and
 * starts the loading animation. It asks the view model for a cover and accompaniment, tidies beat
 * timings and wires the seek bars and buttons. afterCreate then subscribes to event-bus and
 * view-model streams. Volume changes go both into the shared workProject and straight to the
 * RsAudio engine. Playback runs through an AudioHelper bound to the activity lifecycle, so
 * initData must run before any click, seek or onPause reaches audioHelper.
 */
package com.galnelio.createmusic.createcenter.activity

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import androidx.activity.addCallback
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.dialog.ReportDialog
import com.galnelio.createmusic.common.view.CommonPlayProgressView
import com.galnelio.createmusic.createcenter.model.AiSingerModel
import com.galnelio.createmusic.createcenter.viewmodel.AiSingerPublishViewModel
import com.galnelio.createmusic.databinding.ActivityAiSingerPublishBinding
import com.galnelio.createmusic.utils.CTMFileUtils
import com.galnelio.createmusic.utils.ReportUserUtil
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.work.activity.RecordingActivity
import com.galnelio.createmusic.work.event.AudioProgressEvent
import com.galnelio.createmusic.work.event.ChangeSoundEffectEvent
import com.galnelio.createmusic.work.helper.AudioHelper
import com.galnelio.createmusic.work.model.WorkProject
import com.galnelio.createmusic.ffi.RsAudio
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File
import kotlin.math.max

class AiSingerPublishActivity : BaseActivity<ActivityAiSingerPublishBinding, AiSingerPublishViewModel>() {
    var workProject: WorkProject? = null
    private lateinit var aiSingerModel: AiSingerModel
    lateinit var audioHelper: AudioHelper
    var isReady = false


    companion object {
        /**
         * Voice index used for the first audioClick in initData, before the view model's index
         * stream reports any change.
         */
        const val DEFAULT_INDEX = 0

        /** The singer sings [workProject] (its lyric and song); both travel as Serializable. */
        @JvmStatic
        fun start(context: android.content.Context, singer: AiSingerModel, workProject: WorkProject) {
            // The extra keys must match the ones read in initData, and a missing extra makes those
            // non-null casts there throw.
            context.startActivity(
                android.content.Intent(context, AiSingerPublishActivity::class.java)
                    .putExtra("key_ai_singer", singer)
                    .putExtra("key_work_project", workProject)
            )
        }
    }

    override fun getViewModelClass(): Class<AiSingerPublishViewModel> =
        AiSingerPublishViewModel::class.java

    override fun initData() {
        // 处理侧滑返回
        // Back is swallowed while the voice is still being generated (AiSingerPublishCallback 3).
        onBackPressedDispatcher.addCallback(this, object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AiSingerPublishCallback(this@AiSingerPublishActivity, 3).invoke(this)
            }
        })
        ReportUserUtil.reportUserEvent("AISingerWork")
        // The title spacer is sized to the status bar height so the title row sits below the
        // status bar.
        binding.flTitle.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)

        // 设置Loading动画
        with(binding.viewLoading) {
            visibility = View.VISIBLE
            with(this.binding) {
                // A repeatCount of -1 loops forever. The three layers turn once every 3, 4 and 5
                // seconds, so they drift against one another. The linear interpolator keeps each
                // turn at constant speed across the loop seams.
                val discAnimator = ObjectAnimator.ofFloat(ivDisc, "rotation", 0f, 360f).apply {
                    repeatCount = -1
                    duration = 3000L
                }
                val bdDiscAnimator = ObjectAnimator.ofFloat(ivBdDisc, "rotation", 0f, 360f).apply {
                    repeatCount = -1
                    duration = 4000L
                }
                val songAnimator = ObjectAnimator.ofFloat(ivSong, "rotation", 0f, 360f).apply {
                    repeatCount = -1
                    duration = 5000L
                }
                animatorSet.interpolator = LinearInterpolator()
                animatorSet.play(discAnimator).with(bdDiscAnimator).with(songAnimator)
                animatorSet.start()
            }
        }

        // Both casts need the extras set by start, and a missing extra throws here instead of
        // leaving workProject null. Once they succeed, the run block below executes with a
        // non-null project.
        aiSingerModel = intent.getSerializableExtra("key_ai_singer") as AiSingerModel
        workProject = intent.getSerializableExtra("key_work_project") as WorkProject
        workProject?.run {
            this.type = 1
            // coverPath不存在，使用默认cover
            viewModel.getDefaultCover(this)
            // 伴奏已存在则直接就绪，否则下载伴奏
            viewModel.downloadAccompany(this)

            // 歌词节奏自动对齐
            song.rhythm.beats.run {
                // Walks each pair of neighbouring beat groups, and with fewer than two groups the
                // range is empty. Each group must hold at least one beat, since last() and first()
                // throw on an empty list.
                for (index in 0 until size - 1) {
                    val lastBeats = this[index]
                    val currentBeats = this[index + 1]
                    // 上一个的结束时间不早于当前的开始时间，自动对齐
                    if (lastBeats.last().end >= currentBeats.first().start) {
                        lastBeats.last().end = max(
                            lastBeats.last().start + 0.125f,
                            currentBeats.first().start - 0.25f
                        )
                    }
                }
            }

            viewModel.audioClick(DEFAULT_INDEX, this, aiSingerModel)
            // audioHelper is assigned only here, and the disc, play-bar seek and onPause handlers
            // dereference it, so they rely on this block having run.
            audioHelper = AudioHelper(this)
            lifecycle.addObserver(audioHelper)

            binding.rl.setTitle(lyric.title)
            binding.rl.setRightImage(
                R.drawable.create_center_setting_ic,
                AiSingerPublishClickListener(this@AiSingerPublishActivity, 0)
            )

            binding.lrcFloatLayout.setIsScroll(false)
            binding.lrcFloatLayout.setWorkProject(this)
            // The effect panel (effectView) of the original has no class here; it stays an empty
            // placeholder, so the voice keeps its default effect.
            // Volumes are stored as 0 to 1 floats and the seek bars as 0 to 100 integers, so they
            // are scaled by 100 here and divided by 100 in the listeners.
            binding.sbAccompany.progress = (accompanyVolume * 100).toInt()
            // Reads the first recorded voice, so the project needs at least one entry in
            // recordingVoiceBeanList. For example, a stored volume of 0.35 shows as 35.
            binding.sbMic.progress = (recordingVoiceBeanList[0].voiceVolume * 100).toInt()
            binding.tpp.setTotalTime(accompanyDuration)
        }

        // The listeners are attached after the initial progress values are set, so those
        // assignments neither write back nor call the engine. The change and stop-tracking
        // callbacks apply the same value: progress 35 becomes 0.35, stored in accompanyVolume and
        // sent to track 5.
        binding.sbAccompany.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val volume = seekBar.progress / 100f
                workProject?.accompanyVolume = volume
                setAccompanyVolume(volume)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val volume = seekBar.progress / 100f
                workProject?.accompanyVolume = volume
                setAccompanyVolume(volume)
            }
        })
        // This bar touches only the first voice's stored volume and the engine's track-0 volume.
        binding.sbMic.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val volume = seekBar.progress / 100f
                updateVoiceVolume(volume)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val volume = seekBar.progress / 100f
                updateVoiceVolume(volume)
            }
        })
        binding.run {
            ivDisc.setOnClickListener {
                // Tapping the disc moves playback back to position zero.
                audioHelper.seekTo(0)
            }
            ivPlay.setOnClickListener(AiSingerPublishClickListener(this@AiSingerPublishActivity, 3))
            textPublish.setOnClickListener(AiSingerPublishClickListener(this@AiSingerPublishActivity, 1))
            textSing.setOnClickListener(AiSingerPublishClickListener(this@AiSingerPublishActivity, 2))
            ivExit.setOnClickListener {
                exitTip()
            }
            tpp.setOnSeekPlayerListener(object : CommonPlayProgressView.OnSeekPlayerListener {
                override fun onSeekStart() {
                }

                // The time picked on the progress view reaches audioHelper only when dragging
                // ends, and drag start does nothing.
                override fun onSeekEnd(time: Long) {
                    audioHelper.seekTo(time)
                }
            })
        }
    }

    /** Track 5 is the accompaniment in the engine's packed track*10+volume form. */
    private fun setAccompanyVolume(volume: Float) {
        // Example: a volume of 0.4 is sent as 50.4, which the engine reads as track 5 at 0.4.
        RsAudio.setVolume(5 * 10f + volume)
    }

    /** Track 0 is the first (and only) AI voice. */
    private fun setVoiceVolume(volume: Float) {
        // The value is sent without an offset, so 0.4 reads as 0 × 10 + 0.4, which is track 0 at
        // 0.4.
        RsAudio.setVolume(volume)
    }

    private fun updateVoiceVolume(volume: Float) {
        // The safe calls skip only a null project or list, so index 0 must still exist.
        workProject?.recordingVoiceBeanList?.get(0)?.voiceVolume = volume
        setVoiceVolume(volume)
    }

    override fun afterCreate() {
        // Both subscriptions take this activity as lifecycle owner, so events stop arriving once
        // it is destroyed. The casts to typed observers are unchecked.
        LiveEventBus.get(ChangeSoundEffectEvent::class.java)
            .observe(this, AiSingerPublishObserver(this, 0) as androidx.lifecycle.Observer<ChangeSoundEffectEvent>)
        // The progress view and lyrics follow each playback tick; the end loops to the start.
        LiveEventBus.get(AudioProgressEvent::class.java)
            .observe(this, AiSingerPublishObserver(this, 1) as androidx.lifecycle.Observer<AudioProgressEvent>)

        viewModel.run {
            // Each new index re-runs audioClick with the current project and singer. The first
            // call in initData used DEFAULT_INDEX.
            index.observe(this@AiSingerPublishActivity) { index ->
                workProject?.let { audioClick(index, it, aiSingerModel) }
            }
            coverUrl.observe(this@AiSingerPublishActivity) {
                // The cover URL from the view model replaces coverPath on the shared project.
                workProject?.coverPath = it
            }
            // Accompaniment ready → native engine init; failure ends as a failed result.
            isReady.observe(this@AiSingerPublishActivity) {
                AiSingerPublishCallback(this@AiSingerPublishActivity, 2).invoke(it)
            }
            // Voice download progress and result drive the loading view.
            progress.observe(this@AiSingerPublishActivity) {
                AiSingerPublishCallback(this@AiSingerPublishActivity, 0).invoke(it)
            }
            resultState.observe(this@AiSingerPublishActivity) {
                AiSingerPublishCallback(this@AiSingerPublishActivity, 1).invoke(it)
            }
        }
    }

    private fun exitTip() {
        // Leaves at once without a confirmation prompt.
        finish()
    }

    fun startRecording() {
        workProject?.let {
            // Only lyric and song are passed from the preview project, and all other fields take
            // the constructor's values.
            val workProject = WorkProject(
                lyric = it.lyric,
                song = it.song
            )
            // 伴奏为试听时的伴奏
            CTMFileUtils.copyFile(File(it.workNormalFilePath), File(workProject.songFilePath))
            RecordingActivity.startWithVipCheck(this, workProject)
        }
    }

    override fun isStatusBarDark() = true

    override fun onPause() {
        super.onPause()
        // Playback pauses whenever the screen leaves the foreground.
        audioHelper.pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        // The keep-screen-on flag is set again on every resume, so the display stays awake while
        // previewing.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    override fun inflateBinding(layoutInflater: LayoutInflater) =
        ActivityAiSingerPublishBinding.inflate(
            layoutInflater
        )
}
