/*
 * Play/pause control and progress display for one accompaniment track, backed by an ExoMediaPlayer
 * that each view creates in init. Player callbacks drive the progress view, the current-time text
 * and the play/pause icon. LiveEventBus seek events are observed with the hosting activity as
 * lifecycle owner and acted on only when their accompanyId matches the model from setData, so
 * several views on one screen react only to their own track. The context must therefore be a
 * FragmentActivity.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.common.event.CommonAccompanyPlaySeekToEvent
import com.galnelio.createmusic.common.event.CommonAccompanyPlayUiSeekToEvent
import com.galnelio.createmusic.databinding.ViewCommonAccompanyPlayBinding
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter
import com.galnelio.createmusic.utils.DateUtils
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 *音频播放按钮组件
 */

class CommonAccompanyPlayView : ConstraintLayout {

    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    val binding =
        ViewCommonAccompanyPlayBinding.bind(View.inflate(context, R.layout.view_common_accompany_play, this))

    val exoPlayer = ExoMediaPlayer(200L)
    /**
     * Stays null until setData; while it is null, an event matches only if its own accompanyId is
     * also null.
     */
    private var accompany: AccompanyModel? = null

    init {
        exoPlayer.createPlayer()
        exoPlayer.setListener(object : ExoPlayerListenerAdapter() {
            override fun onCompletion() {

            }

            // Keeps the progress view and the current-time text in step on every progress tick.
            override fun onProgress(curTime: Long) {
                binding.vPlayer.setCurTime(curTime)
                binding.mtvCurrent.text = DateUtils.formatTime(curTime, "mm:ss")
            }

            // Switches the icon to pause while playing and back to play otherwise.
            override fun onPlayingChanged(playing: Boolean) {
                binding.ivPlayMusic.setImageResource(
                    if (playing) R.drawable.ct_icon_detail_accompany_pause
                    else R.drawable.ct_icon_detail_accompany_play
                )
            }
        })

        observeEvents()

        observeEvents()

        binding.ivPlayMusic.setOnClickListener {
            // 当前正在播放
            if(exoPlayer.isPlaying()) {
                exoPlayer.pause()
            } else {
                exoPlayer.resume()
            }
        }
    }

    private fun observeEvents() {
        LiveEventBus
            .get(CommonAccompanyPlayUiSeekToEvent::class.java)
            .observe(context as FragmentActivity) {
                if(it.accompanyModel.accompanyId == accompany?.accompanyId) {
                    // START pauses through pauseWhileBtnEvent; FINISHED seeks to the event's
                    // position before resuming, so playback continues from the new point. IDLE and
                    // SEEKING do nothing.
                    when(it.uiSeekState) {
                        CommonAccompanyPlayUiSeekState.IDLE -> {

                        }
                        CommonAccompanyPlayUiSeekState.START -> {
                            accompany?.let { a -> exoPlayer.pauseWhileBtnEvent(a) }
                        }
                        CommonAccompanyPlayUiSeekState.SEEKING -> {

                        }
                        CommonAccompanyPlayUiSeekState.FINISHED -> {
                            exoPlayer.seekTo(it.duration)
                            accompany?.let { a -> exoPlayer.resumeWhileBtnEvent(a) }
                        }
                    }
                }
            }
        LiveEventBus
            .get(CommonAccompanyPlaySeekToEvent::class.java)
            .observe(context as FragmentActivity) {
                if(it.accompanyModel.accompanyId == accompany?.accompanyId) {
                    // Moves the progress view at once, along with seeking the player.
                    binding.vPlayer.setCurTime(it.duration)
                    exoPlayer.seekTo(it.duration)
                }
            }
    }

    /**
     * 设置音频
     */
    fun setData(accompany: AccompanyModel) {
        this.accompany = accompany
        // The duration is multiplied by 1000 before formatting, so for example 95 becomes 95000.
        binding.mtvDuration.text = DateUtils.formatTime(accompany.duration * 1000L, "mm:ss")
        binding.vPlayer.setData(accompany)
    }

}
