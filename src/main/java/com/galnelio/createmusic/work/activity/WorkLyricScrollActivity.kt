/*
 * Shows a work project's lyrics over its blurred cover while the accompaniment plays in a lazily
 * built CommonExoplayer, and keeps the lyric view and the progress bar in step. Player callbacks
 * through WorkLyricScrollPlayerListener, together with the view model's progress, loop and pause
 * data, drive both views, and a drag on the bar moves the player and both views together. The
 * project comes from intent extras set by start. The player is paused in onPause and released in
 * onDestroy.
 */
package com.galnelio.createmusic.work.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.view.CommonPlayProgressView
import com.galnelio.createmusic.databinding.ActivityRecordingLyricScrollBinding
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.work.model.WorkProject
import com.galnelio.createmusic.work.view.RecordingLyricScrollView
import com.galnelio.createmusic.work.viewmodel.RecordingLyricScrollViewModel

class WorkLyricScrollActivity : BaseActivity<ActivityRecordingLyricScrollBinding, RecordingLyricScrollViewModel>() {

    companion object {
        const val REQUEST_CODE = 0
        /**
         * Launches through the caller's result launcher rather than startActivity, and the two
         * extra keys must match those read in initData.
         */
        fun start(context: Context, activityResultLauncher: ActivityResultLauncher<Intent>, workProject: WorkProject?, isShowSkip: Boolean) {
            val intent = Intent(context, WorkLyricScrollActivity::class.java)
            intent.putExtra("key_work_project", workProject)
            intent.putExtra("key_is_show_skip", isShowSkip)
            activityResultLauncher.launch(intent)
        }
    }

    override fun getViewModelClass() = RecordingLyricScrollViewModel::class.java

    val exoplayer by lazy { CommonExoplayer(this, WorkLyricScrollPlayerListener(this)) }

    var workProject: WorkProject? = null
    private var isShowSkip = false

    override fun initData() {
        binding.overlayView.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        workProject = intent.getSerializableExtra("key_work_project") as? WorkProject
        isShowSkip = intent.getBooleanExtra("key_is_show_skip", false)
        // With no project in the intent, the view model, background, lyrics and total time all
        // stay uninitialised.
        workProject?.let {
            viewModel.initialize(it, null, exoplayer)
            binding.blurBackground.setBg(it.coverPath)
            binding.lyricContent.setWorkProject(it)
            binding.lyricPlayView.setTotalTime(it.accompanyDuration)
        }
        if (isShowSkip) {
            // Skip closes the screen with no other change and rewinds the player to the start.
            binding.titleBar.setRightText("跳过", View.OnClickListener {
                finish()
                exoplayer.seekTo(0)
            })
        } else {
            // 完成: hands the project (with its new lyric timings) back to the caller.
            binding.titleBar.setRightText("完成", WorkActivityClickListener(this, 1))
        }
    }

    override fun afterCreate() {
        viewModel.progress.observe(this) {
            val progress = it.toLong()
            val total = workProject?.accompanyDuration ?: 0L
            // Lyrics follow playback only while loop is enabled, and otherwise they are held at
            // time 0.
            binding.lyricContent.setCurTime(if (viewModel.isLoopEnabled.value == true) progress else 0L)
            //歌词走完 保持总时长
            if (total <= 0L || progress < total) {
                binding.lyricPlayView.setCurrentPlayTime(if (total > 0L && progress > total) total else progress)
            }

        }
        viewModel.isLoopEnabled.observe(this) {
            // Turning loop on jumps the lyrics to the player's current position, and turning it
            // off resets them to 0.
            binding.lyricContent.setCurTime(if (it) exoplayer.getPosition() else 0L)
        }
        viewModel.isPaused.observe(this) {
            // Only pausing is forwarded here, so a false value does not resume playback.
            if (it) exoplayer.pause()
        }
    }

    override fun isStatusBarDark() = true

    override fun onSetListener() {
        binding.lyricPlayView.viewPlayProgress.setOnSeekPlayerListener(object : CommonPlayProgressView.OnSeekPlayerListener {
            override fun onSeekStart() {

            }

            // Moves the player, the lyrics and the bar to the same position so they stay in step
            // after a drag.
            override fun onSeekEnd(progress: Long) {
                exoplayer.seekTo(progress)
                binding.lyricContent.setCurTime(progress)
                binding.lyricPlayView.setCurrentPlayTime(progress)
            }
        })

        binding.lyricContent.viewLyric.setOnLyricScrollListener(object : RecordingLyricScrollView.OnLyricScrollListener {
            override fun onTimeReached(time: Long) {
                // When scrolled lyrics reach a time, the bar follows them, but the player is not
                // seeked.
                binding.lyricPlayView.setCurrentPlayTime(time)
            }
        })
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityRecordingLyricScrollBinding = ActivityRecordingLyricScrollBinding.inflate(inflater)

    override fun onDestroy() {
        super.onDestroy()
        exoplayer.release()
    }

    override fun onPause() {
        super.onPause()
        exoplayer.pause()
    }

}
