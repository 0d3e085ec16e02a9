/*
 * Shows the lyric of an AI song or a published work with its audio and a progress bar, so the user
 * can time the lines and save them. onInitData builds a WorkProject from the intent extras,
 * preferring workInfo over aiMusic, and closes the screen when the result has no lyric lines or no
 * audio path. A valid project goes to the recording view model, the lyric view and the play view,
 * and its audio is cued in the lazily created exoplayer. Player and view-model progress always
 * move the play view's clock, but move the lyric view only while isLoopEnabled is true.
 * Progress-bar seeks move the player and both views together.
 */
package com.galnelio.createmusic.createcenter.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.Observer
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.basemodel.SongModel
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.common.view.CommonPlayProgressView
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicLyricScrollViewModel
import com.galnelio.createmusic.databinding.ActivityAiMusicLyricScrollBinding
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.model.WorkProject
import com.galnelio.createmusic.work.view.RecordingLyricScrollView
import com.galnelio.createmusic.work.viewmodel.RecordingLyricScrollViewModel

class AiMusicLyricScrollActivity : BaseActivity<ActivityAiMusicLyricScrollBinding>() {
    val recordingViewModel: RecordingLyricScrollViewModel by viewModels()
    val aiMusicViewModel: AiMusicLyricScrollViewModel by viewModels()
    override fun createBinding(): ActivityAiMusicLyricScrollBinding {
        return ActivityAiMusicLyricScrollBinding.inflate(layoutInflater)
    }

    /**
     * Assigned only after the checks in onInitData pass, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var workProject: WorkProject

    var aiMusic: AiMusicModel? = null

    var workInfo: WorkInfo2Model? = null

    override fun onInitData(savedInstanceState: Bundle?) {
        MusicPlaybackController.pause()
        // The spacer view takes the status bar's height so the content below starts under the
        // system bar.
        getBinding().viewStatusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        // Either extra may be absent, and the code below handles a null in each case.
        aiMusic = IntentCompat.getSerializableExtra<AiMusicModel>(
            intent,
            "key_ai_music",
            AiMusicModel::class.java
        )
        workInfo =
            IntentCompat.getSerializableExtra(intent, "key_work_info", WorkInfo2Model::class.java)

        // A published work takes precedence over the freshly generated AI music
        val workProject = workInfo?.let {
            WorkProject(
                lyric = it.lyric,
                song = WorkProject.workInfoChangeSong(it)
            ).apply {
                this.id = it.id
                // A null work url becomes "", which the blank check below rejects.
                this.workNormalFilePath = it.work.url ?: ""
                // A null or blank bigCover falls back to cover, then to "".
                this.coverPath = it.work.bigCover?.takeIf { cover -> cover.isNotBlank() }
                    ?: it.work.cover
                    ?: ""
                // duration2 is scaled by 1000, so 185 becomes 185000; a zero or negative result
                // keeps the WorkProject's existing accompanyDuration.
                this.accompanyDuration =
                    (it.work.duration2 * 1000L).takeIf { duration -> duration > 0 }
                        ?: this.accompanyDuration
            }
        } ?: aiMusic?.let { aiModel ->
            WorkProject(
                lyric = LyricModel.createAiMusicLyric(aiModel.user, aiModel),
                song = SongModel.createAiMusicSong(aiModel.user, aiModel)
            ).apply {
                this.workNormalFilePath = aiModel.audio
                this.coverPath = aiModel.cover
            }
        }
        // A missing project, a null or empty sentence list, or a blank audio path shows a toast
        // and closes the screen before any view or player setup runs.
        if (workProject == null || workProject.lyric.sentences.isNullOrEmpty() || workProject.workNormalFilePath.isBlank()) {
            CTMToast.showOtherStyledToast("歌曲数据异常")
            finish()
            return
        }
        this.workProject = workProject
        // This is the first access to exoplayer, so the lazy player and its listener are created
        // here.
        recordingViewModel.initialize(workProject, null, exoplayer)
        getBinding().lyricContent.setWorkProject(workProject)
        // In the aiMusic branch accompanyDuration is never set, so the total shown is the
        // WorkProject default.
        getBinding().lyricPlayView.setTotalTime(workProject.accompanyDuration)
        // The audio is cued now and plays when the play button turns the lyric run on.
        exoplayer.cueUrl(workProject.workNormalFilePath)
        getBinding().lyricPlayView.viewPlayProgress.setOnSeekPlayerListener(object :
            CommonPlayProgressView.OnSeekPlayerListener {
            override fun onSeekStart() {

            }

            // The player and both views are updated at once, so the display does not wait for the
            // next progress tick.
            override fun onSeekEnd(position: Long) {
                exoplayer.seekTo(position)

                getBinding().lyricContent.setCurTime(position)
                getBinding().lyricPlayView.setCurrentPlayTime(position)
            }
        })
        getBinding().titleBar.setTitle("歌词滚动")
        // "保存" stores the line timings the user set (ObserverCallback 2).
        getBinding().titleBar.setRightText("保存") { ObserverCallback(this, 2).invoke(true) }
        getBinding().lyricContent.viewLyric.setOnLyricScrollListener(object :
            RecordingLyricScrollView.OnLyricScrollListener {
            // Keeps the play view's clock in step with the time the lyric view has reached.
            override fun onTimeReached(time: Long) {
                getBinding().lyricPlayView.setCurrentPlayTime(time)
            }
        })
    }

    override fun onInitView() {
        // The same rule as AiMusicLyricScrollPlayerListener.onProgress applies: the play view
        // always follows, while the lyric view follows only with isLoopEnabled on.
        recordingViewModel.progress.observe(this, Observer {
            getBinding().lyricPlayView.setCurrentPlayTime(it.toLong())
            if (recordingViewModel.isLoopEnabled.value == true) {
                getBinding().lyricContent.setCurTime(it.toLong())
            }
        })
        // The play button turns the lyric run on and off; the player follows it.
        recordingViewModel.isLoopEnabled.observe(this, Observer { ObserverCallback(this, 1).invoke(it == true) })
        // Saving the timed lyric: success toasts, notifies the work / AI song screens and closes.
        aiMusicViewModel.saveResult.observe(this, Observer { ObserverCallback(this, 3).invoke(it) })
    }

    override fun isAiMusicActivity(): Boolean {
        return true
    }

    /**
     * The listener reads this activity's binding and recordingViewModel, so both must exist before
     * playback reports progress.
     */
    val exoplayer by lazy {
        CommonExoplayer(this, AiMusicLyricScrollPlayerListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        exoplayer.release()
    }

    /**
     * Playback is paused when the screen leaves the foreground and is not resumed automatically on
     * return.
     */
    override fun onPause() {
        super.onPause()

        exoplayer.pause()
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
