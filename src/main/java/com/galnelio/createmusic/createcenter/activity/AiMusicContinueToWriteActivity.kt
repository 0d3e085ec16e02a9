package com.galnelio.createmusic.createcenter.activity

import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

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
    private var seekPosition: Long? = null
    private var player: CommonExoplayer? = null
    private val immersive = true
    private val model: AiMusicModel by lazy {
        // This fails with an exception if the intent carries no model under this key, so callers
        // must always pass one.
        intent.getParcelableExtra<AiMusicModel>(CONTINUE_TO_WRITE_INFO)!!
    }

    override fun getViewModelClass(): Class<AiMusicContinueToWriteViewModel> {
        return AiMusicContinueToWriteViewModel::class.java
    }

    companion object {
        private const val CONTINUE_TO_WRITE_INFO = "CONTINUE_TO_WRITE_INFO"
    }

    override fun initData() {
        //设置状态栏填充区域高度
        binding.h.layoutParams.height = StatusBarUtil.a(this)
        //处理SeekBar的滑动事件
        binding.c.setOnTouchListener { _, _ -> true }
        player = CommonExoplayer(this, object : CommonExoplayer.OnPlayerListener() {
            override fun onPlayStateChanged(playing: Boolean) {
                if (playing) {
                    binding.b.setImageResource(R.drawable.ic_pause)
                } else {
                    binding.b.setImageResource(R.drawable.ic_play)
                }
            }

            override fun onProgressChanged(position: Long, duration: Long) {
                // Progress is a percentage from 0 to 100: at 30000 of 120000 ms it shows 25. A
                // zero duration gives NaN, which toInt turns into 0.
                binding.c.progress = (position.toFloat() / duration.toFloat() * 100).toInt()
                binding.e.text = DateUtils.a(position, "mm:ss")
                binding.d.text = DateUtils.a(duration, "mm:ss")
                // When playback reaches the end it jumps back to the position stored in
                // seekPosition, or to 0 when none is set.
                if (position >= duration) {
                    player?.l(seekPosition ?: 0L)
                }
            }
        })
        player?.h(model.audio)
        binding.b.setOnClickListener {
            player?.setPlay()
        }
        // A selection is kept only when both values are positive. The track is reloaded and sought
        // to the start position, and the second value becomes the loop point. Anything else clears
        // it, so playback loops from 0.
        binding.g.setOnTimeLineChanged { position, duration ->
            if (duration > 0 && position > 0) {
                player?.h(model.audio)
                player?.l(position)
                seekPosition = duration
            } else {
                seekPosition = null
            }
        }
        binding.f.setOnClickListener {
            finish()
        }
        binding.g.setLyrics(LyricScrollModel.getLyrics(model.lyric, model.data))

        binding.i.c(R.drawable.black_help) {
            AiMusicModifyHelpDialog(this, R.drawable.background_help_expend).show()
        }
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
        player?.j()
    }

    /* 在界面暂停时，暂停播放器 */
    override fun onPause() {
        super.onPause()
        player?.f()
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityAiMusicContinueToWriteBinding.inflate(inflater)
    }
}
