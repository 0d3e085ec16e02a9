package com.galnelio.createmusic.createcenter.activity

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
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

class AiMusicModifyActivity : BaseActivity<ActivityAiMusicModifyBinding, BaseViewModel>() {
    override fun getViewModelClass(): Class<*> {
        return BaseViewModel::class.java
    }

    override fun initView() {
        binding.h.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        binding.c.setOnTouchListener(TouchConsumeListener(1))
        exoplayer = CommonExoplayer(this, object : CommonExoplayer.OnPlayerListener() {
            override fun onPlayStateChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    binding.b.setImageResource(R.drawable.ic_postion_pause)
                } else {
                    binding.b.setImageResource(R.drawable.icon_play)
                }
            }

            override fun onProgressChanged(position: Long, duration: Long) {

                // Progress is a percentage, so a position of 30000 in a duration of 120000 gives
                // 25.
                binding.c.progress = (position.toFloat() / duration * 100).toInt()
                // Both labels use the mm:ss format, so 95000 ms shows as 01:35.
                binding.e.text = DateUtils.a(position, "mm:ss")
                binding.d.text = DateUtils.a(duration, "mm:ss")

                // Jump back to the loop start once playback passes the loop end
                if (position >= (loopEnd ?: 0L)) {
                    exoplayer?.l(loopStart ?: 0L)
                }
            }

        })
        aiMusic = intent.getSerializableExtra("key_ai_music") as AiMusicModel
        aiMusic?.let {
            binding.g.lyrics = LyricScrollModel.getLyrics(it.lyric, it.data)
            exoplayer?.h(it.audio)
        }
        // The helper dialog is shown only once. The flag is cleared before showing, so it will not
        // appear again even if the dialog is never dismissed.
        if (CTMPreference.getBoolean("KEY_IS_SHOW_MODIFY_HELPER", true)) {
            CTMPreference.putBoolean("KEY_IS_SHOW_MODIFY_HELPER", false)
            val musicHelpDialog =
                AiMusicModifyHelpDialog(this, 2131230921)
            musicHelpDialog.show()
        }
        // The index tells the shared click listener which control was tapped: 0 is play/pause, 1
        // is the f button, 2 is the title-bar menu.
        binding.b.setOnClickListener(MusicModifyClickListener(this, 0))
        binding.g.setOnTimeLineChanged(MvProgressCallback(this, 0))
        binding.f.setOnClickListener(MusicModifyClickListener(this, 1))
        binding.i.setRightImage(R.drawable.icon_my_creation_menu, MusicModifyClickListener(this, 2))
    }

    var loopStart: Long? = null
    var loopEnd: Long? = null
    var exoplayer: CommonExoplayer? = null

    var aiMusic: AiMusicModel? = null

    companion object {

        private const val DEFAULT_INDEX = 0
    }

    override fun isStatusBarDark(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        exoplayer?.j()
    }

    override fun onPause() {
        super.onPause()
        exoplayer?.f()
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityAiMusicModifyBinding.inflate(inflater)
    }
}
