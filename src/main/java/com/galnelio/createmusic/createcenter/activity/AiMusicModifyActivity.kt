package com.galnelio.createmusic.createcenter.activity

import android.view.LayoutInflater
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.model.LyricScrollModel
import com.galnelio.createmusic.createcenter.dialog.AiMusicModifyHelpDialog
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.databinding.ActivityAiMusicModifyBinding
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.DateUtils
import com.galnelio.createmusic.utils.StatusBarUtil

/**
 * Partial edit ("局部修改") of an AI song: the user picks a 5–60 s segment (loopStart..loopEnd)
 * with the range slider while the song loops inside it, then edits that segment's lyric in
 * AiMusicModifyLyricActivity (AiMusicModifyClickListener 1). Range changes go through
 * AiMvProgressCallback 0, which seeks when the start moves.
 */
class AiMusicModifyActivity : BaseActivity<ActivityAiMusicModifyBinding, BaseViewModel>() {
    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    @JvmField
    var loopStart: Long? = null
    @JvmField
    var loopEnd: Long? = null
    @JvmField
    var exoplayer: CommonExoplayer? = null
    var aiMusic: AiMusicModel? = null

    override fun initView() {
        binding.viewStatusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        binding.titleBar.setTitle("局部修改")
        binding.seekBar.setOnTouchListener(TouchConsumeListener(1))
        exoplayer = CommonExoplayer(this, object : CommonExoplayer.OnPlayerListener() {
            override fun onPlayingChanged(playing: Boolean) {
                binding.imgPlay.setImageResource(if (playing) R.drawable.ic_postion_pause else R.drawable.icon_play)
            }

            override fun onProgress(position: Long, duration: Long) {
                if (duration <= 0) return
                // Progress is a percentage, so 30000 of 120000 gives 25.
                binding.seekBar.progress = (position.toFloat() / duration * 100).toInt()
                binding.textPosition.text = DateUtils.format(position, "mm:ss")
                binding.textDuration.text = DateUtils.format(duration, "mm:ss")
                setupRange(duration)
                // Playback stays inside the chosen segment.
                val end = loopEnd
                if (end != null && end > 0 && position >= end) {
                    exoplayer?.seekTo(loopStart ?: 0L)
                }
            }
        })
        aiMusic = intent.getSerializableExtra("key_ai_music") as AiMusicModel?
        aiMusic?.let {
            binding.lyricView.setLyrics(LyricScrollModel.getLyrics(it.lyric, it.data))
            exoplayer?.playUrl(it.audio)
            if (it.duration > 0) setupRange(it.duration * 1000L)
        }
        // The helper dialog is shown once; the flag is cleared before showing.
        if (CTMPreference.getBoolean("KEY_IS_SHOW_MODIFY_HELPER", true)) {
            CTMPreference.putBoolean("KEY_IS_SHOW_MODIFY_HELPER", false)
            AiMusicModifyHelpDialog(this, R.drawable.img_ai_music_modify_help).show()
        }
        // Dragging the lyric timeline moves playback to that line.
        binding.lyricView.onTimeLineChanged = { position -> exoplayer?.seekTo(position) }
        binding.rangeSlider.addOnChangeListener { slider, _, fromUser ->
            if (!fromUser) return@addOnChangeListener
            val values = slider.values
            AiMvProgressCallback(this, 0).invoke(
                (values[0] * 1000).toLong(),
                (values[1] * 1000).toLong()
            )
        }
        // 0 is play/pause, 1 the edit button, 2 the title-bar help menu.
        binding.imgPlay.setOnClickListener(AiMusicModifyClickListener(this, 0))
        binding.textEdit.setOnClickListener(AiMusicModifyClickListener(this, 1))
        binding.titleBar.setRightImage(R.drawable.icon_my_creation_menu, AiMusicModifyClickListener(this, 2))
    }

    /**
     * Sets the slider to the song length in seconds once it is known; the first segment is the
     * opening 30 seconds (or the whole song when shorter).
     */
    private fun setupRange(durationMs: Long) {
        val seconds = (durationMs / 1000f).coerceAtLeast(1f)
        if (binding.rangeSlider.valueTo == seconds && loopEnd != null) return
        binding.rangeSlider.valueFrom = 0f
        binding.rangeSlider.valueTo = seconds
        binding.rangeSlider.stepSize = 0f
        binding.rangeSlider.setMinSeparationValue(minOf(5f, seconds))
        val end = minOf(30f, seconds)
        binding.rangeSlider.values = listOf(0f, end)
        loopStart = 0L
        loopEnd = (end * 1000).toLong()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun isStatusBarDark(): Boolean = true

    override fun onDestroy() {
        super.onDestroy()
        exoplayer?.release()
    }

    override fun onPause() {
        super.onPause()
        exoplayer?.pause()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityAiMusicModifyBinding {
        return ActivityAiMusicModifyBinding.inflate(inflater)
    }
}
