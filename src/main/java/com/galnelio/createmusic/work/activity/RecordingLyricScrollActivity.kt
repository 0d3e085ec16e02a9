/*
 * Hosts the lyric-scrolling page shown during recording, built around the WorkProject and skip
 * flag passed in through the intent. When a project is present, initView creates a RecordingPlayer
 * sized to the accompaniment duration, registers it with the lifecycle and hands it to the view
 * model. Seeking on the progress bar moves the player and RsAudio, then updates both lyric views.
 * The scrolling lyric view in turn drives the progress bar's time. The view model's progress, loop
 * and pause LiveData are observed in afterCreate.
 */
package com.galnelio.createmusic.work.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.view.CommonPlayProgressView
import com.galnelio.createmusic.databinding.ActivityRecordingLyricScrollBinding
import com.galnelio.createmusic.ffi.RsAudio
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.work.helper.RecordingPlayer
import com.galnelio.createmusic.work.model.WorkProject
import com.galnelio.createmusic.work.view.RecordingLyricScrollView
import com.galnelio.createmusic.work.viewmodel.RecordingLyricScrollViewModel
import kotlin.math.max

/**
 * Package：com.galnelio.createmusic.work.activity
 * Desc：录音中间页
 */
class RecordingLyricScrollActivity : BaseActivity<ActivityRecordingLyricScrollBinding, RecordingLyricScrollViewModel>() {

    override fun isStatusBarDark() = true

    companion object {
        const val DEFAULT_INDEX = 0

        fun start(
            context: Context,
            launcher: ActivityResultLauncher<Intent>?,
            workProject: WorkProject?,
            showSkip: Boolean
        ) {
            val intent = Intent(context, RecordingLyricScrollActivity::class.java)
            intent.putExtra("key_work_project", workProject)
            intent.putExtra("key_is_show_skip", showSkip)
            // With a null launcher the page is started with plain startActivity, so no result
            // comes back to the caller.
            launcher?.launch(intent) ?: context.startActivity(intent)
        }
    }

    override fun getViewModelClass(): Class<RecordingLyricScrollViewModel> {
        return RecordingLyricScrollViewModel::class.java
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityRecordingLyricScrollBinding {
        return ActivityRecordingLyricScrollBinding.inflate(inflater)
    }

    @JvmField var workProject: WorkProject? = null
    @JvmField var player: RecordingPlayer? = null
    @JvmField var showSkip = true

    override fun initView() {
        // A missing extra defaults to showing the skip button.
        showSkip = intent.getBooleanExtra("key_is_show_skip", true)
        // The safe cast yields null when the extra is missing or of another type; the whole block
        // below is then skipped, so player stays null and no views are filled.
        workProject = intent.getSerializableExtra("key_work_project") as? WorkProject
        // The overlay is sized to exactly the status bar height.
        binding.overlayView.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)

        workProject?.let { project ->
            val myPlayer = RecordingPlayer(
                project.accompanyDuration,
                object : RecordingPlayer.PlayerListener {
                override fun onPositionRestored(positionMs: Long) {
                    binding.lyricPlayView.setCurrentPlayTime(positionMs)
                    // The progress bar always follows a restored position, but the lyric content
                    // only follows it while looping is enabled.
                    if (viewModel.isLoopEnabled.value == true) {
                        binding.lyricContent.setCurTime(positionMs)
                    }
                }

                override fun onPlaybackEnded() {
                    // The end of playback clears the loop flag, which the observer set up in
                    // afterCreate then receives.
                    viewModel.isLoopEnabled.value = false
                }

            })
            this.player = myPlayer
            // RecordingPlayer is added as a lifecycle observer, so it receives this activity's
            // lifecycle events.
            lifecycle.addObserver(myPlayer)

            viewModel.initialize(project, myPlayer, null)

            if (showSkip) {
                // The skip action is added only when showSkip is true, and its listener receives
                // the project with code 3.
                binding.titleBar.setRightText("跳过", MultiActionClickListener(this, project, 3))
            }

            binding.blurBackground.setBg(project.coverPath)
            binding.lyricContent.setWorkProject(project)
            binding.lyricPlayView.setTotalTime(project.accompanyDuration)
        }
    }

    override fun onSetListener() {
        binding.lyricPlayView.viewPlayProgress.setOnSeekPlayerListener(object : CommonPlayProgressView.OnSeekPlayerListener{
            override fun onSeekStart() {
            }

            override fun onSeekEnd(position: Long) {
                // 安全地更新 player
                player?.let { p ->
                    val safePos = max(position, 0L)
                    // The seek target is clamped to zero (for example, -300 becomes 0) before the
                    // player and the native audio layer move; without a player, no seek happens.
                    p.position = safePos
                    // 同步 SDK
                    RsAudio.seek(safePos)
                }
                // 歌词显示位置更新 (UI 跟手)
                binding.lyricContent.setCurTime(position)
                binding.lyricPlayView.setCurrentPlayTime(position)
            }
        })

        binding.lyricContent.viewLyric.setOnLyricScrollListener(object : RecordingLyricScrollView.OnLyricScrollListener{
            override fun onTimeReached(time: Long) {
                // Time reported by the scrolling lyric view is pushed to the progress bar.
                binding.lyricPlayView.setCurrentPlayTime(time)
            }
        })
    }

    override fun afterCreate() {
        // Each emission builds a new RecordingLyricCallback; the indexes 0, 1 and 2 tell progress,
        // loop and pause updates apart.
        viewModel.progress.observe(this) { RecordingLyricCallback(this, 0).invoke(it) }
        viewModel.isLoopEnabled.observe(this) { RecordingLyricCallback(this, 1).invoke(it) }
        viewModel.isPaused.observe(this) { RecordingLyricCallback(this, 2).invoke(it) }
    }

}
