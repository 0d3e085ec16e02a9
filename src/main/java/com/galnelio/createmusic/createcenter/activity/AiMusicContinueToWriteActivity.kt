package com.galnelio.createmusic.createcenter.activity

import android.view.LayoutInflater


import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.model.LyricScrollModel
import com.galnelio.createmusic.createcenter.dialog.AiMusicModifyHelpDialog
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicContinueToWriteViewModel
import com.galnelio.createmusic.databinding.ActivityAiMusicContinueToWriteBinding
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.DateUtils
import com.galnelio.createmusic.utils.StatusBarUtil

class AiMusicContinueToWriteActivity : BaseActivity<ActivityAiMusicContinueToWriteBinding,
        AiMusicContinueToWriteViewModel>() {
    var seekPosition: Long? = null
    var player: CommonExoplayer? = null
    private val immersive = true
    val model: AiMusicModel by lazy {
        // This fails with an exception if the intent carries no model under this key, so callers
        // must always pass one.
        intent.getSerializableExtra(CONTINUE_TO_WRITE_INFO) as AiMusicModel
    }

    override fun getViewModelClass(): Class<AiMusicContinueToWriteViewModel> {
        return AiMusicContinueToWriteViewModel::class.java
    }

    companion object {
        private const val CONTINUE_TO_WRITE_INFO = "key_ai_music"
    }

    override fun initData() {
        //设置状态栏填充区域高度
        binding.viewStatusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        binding.titleBar.setTitle("续写")
        // The progress bar only shows progress; touches are swallowed.
        binding.seekBar.setOnTouchListener { _, _ -> true }
        player = CommonExoplayer(this, object : CommonExoplayer.OnPlayerListener() {
            override fun onPlayingChanged(playing: Boolean) {
                binding.imgPlay.setImageResource(if (playing) R.drawable.ic_pause else R.drawable.ic_play)
            }

            override fun onProgress(position: Long, duration: Long) {
                if (duration <= 0) return
                // Progress is a percentage from 0 to 100: at 30000 of 120000 ms it shows 25.
                binding.seekBar.progress = (position.toFloat() / duration.toFloat() * 100).toInt()
                binding.textPosition.text = DateUtils.format(position, "mm:ss")
                binding.textDuration.text = DateUtils.format(duration, "mm:ss")
                // Past the chosen continue point playback goes back to the start, so the user
                // hears the part that is kept.
                val point = seekPosition
                if (point != null && point > 0 && position >= point) {
                    player?.seekTo(0L)
                }
            }
        })
        player?.playUrl(model.audio)
        // 0 toggles playback, 1 goes on to writing the continuation, 2 shows the help.
        binding.imgPlay.setOnClickListener(AiMusicContinueClickListener(this, 0))
        binding.textContinue.setOnClickListener(AiMusicContinueClickListener(this, 1))
        // The lyric timeline picks the continue point (the end of the chosen line); playback
        // jumps a little before it so the user can hear where the new part starts.
        binding.lyricView.onTimeLineChanged = { position ->
            if (position > 0) {
                seekPosition = position
                player?.seekTo((position - 5000L).coerceAtLeast(0L))
            } else {
                seekPosition = null
            }
        }
        binding.lyricView.setLyrics(LyricScrollModel.getLyrics(model.lyric, model.data))

        binding.titleBar.setRightImage(R.drawable.black_help, AiMusicContinueClickListener(this, 2))
        //引导弹框
        if (CTMPreference.getBoolean2("KEY_IS_SHOW_EXPEND_HELPER", true)) {
            CTMPreference.putBoolean2("KEY_IS_SHOW_EXPEND_HELPER", false)
            AiMusicModifyHelpDialog(this, R.drawable.background_help_expend).show()
        }
    }

    override fun isStatusBarDark():Boolean {
        return immersive
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on destroy so the player's resources go away with the activity.
        player?.release()
    }

    /* 在界面暂停时，暂停播放器 */
    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityAiMusicContinueToWriteBinding {
        return ActivityAiMusicContinueToWriteBinding.inflate(inflater)
    }
}
