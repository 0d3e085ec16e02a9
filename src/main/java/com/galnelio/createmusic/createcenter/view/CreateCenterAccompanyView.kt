/*
 * Shows one accompaniment card and plays its audio through an ExoMediaPlayer created with the
 * view. The player's listener pushes position updates to the progress view and play state to the
 * play button. A seek finished on the progress view is sent back to the player. setAccompany fills
 * the card and routes taps on the cover to onPlayClick.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.common.view.CommonPlayProgressView
import com.galnelio.createmusic.databinding.ViewCreateCenterAccompanyBinding
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter
import com.galnelio.createmusic.utils.DateUtils
import com.galnelio.createmusic.utils.GlideUtil
import com.galnelio.createmusic.utils.UiUtil

class CreateCenterAccompanyView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {
    private val binding: ViewCreateCenterAccompanyBinding
    val exoMediaPlayer = ExoMediaPlayer(20L)

    init {
        val view = View.inflate(context, R.layout.view_create_center_accompany, this)
        binding = ViewCreateCenterAccompanyBinding.bind(view)
        // The player is created here, before the listener is attached and before onPlayClick sets
        // a data source.
        exoMediaPlayer.createPlayer()
        exoMediaPlayer.listener = object : ExoPlayerListenerAdapter() {
            override fun onProgress(currentPosition: Long) {
                binding.playProgressView.setCurrentPlayTime(currentPosition)
            }

            // Completion adds nothing beyond the adapter's default, so the play button is updated
            // only through onPlayingChanged.
            override fun onCompletion() {
                super.onCompletion()
            }

            override fun onPlayingChanged(isPlay: Boolean) {
                binding.playSolidView.setIsPlay(isPlay)
            }
        }
        binding.playProgressView.setOnSeekPlayerListener(object :
            CommonPlayProgressView.OnSeekPlayerListener {
            // Seeking happens only once the user releases, not while dragging.
            override fun onSeekEnd(seekPosition: Long) {
                exoMediaPlayer.seekTo(seekPosition)
            }

            override fun onSeekStart() {
            }
        })
    }

    /**
     * Remembers which URL the player holds, so onPlayClick can tell a new accompaniment from the
     * current one.
     */
    private var loadedModel: AccompanyModel? = null

    /**
     * A duration of 0 is taken to mean no media is loaded yet, so the first tap sets the URL and
     * prepares; later taps toggle pause and resume on the same source, unless a different
     * accompaniment has been set, which is then loaded.
     */
    private fun onPlayClick(accompanyModel: AccompanyModel) {
        if (exoMediaPlayer.getDuration() == 0L || loadedModel?.url != accompanyModel.url) {
            loadedModel = accompanyModel
            exoMediaPlayer.setDataSource(accompanyModel.url)
            exoMediaPlayer.prepare()
            exoMediaPlayer.play()
            binding.playSolidView.setIsPlay(true)
        } else if (exoMediaPlayer.isPlaying()) {
            exoMediaPlayer.pausePlayback()
            binding.playSolidView.setIsPlay(false)
        } else {
            exoMediaPlayer.play()
            binding.playSolidView.setIsPlay(true)
        }
    }

    fun setAccompany(accompany: AccompanyModel) {
        GlideUtil.loadRoundImage(context, accompany.cover, UiUtil.dpToPx(10).toInt(), binding.playIcon)
        binding.deleteIcon.visibility = if (accompany.isNew) View.VISIBLE else View.GONE
        binding.titleText.text = accompany.title
        binding.textVipTag.visibility = if (accompany.isVip) View.VISIBLE else View.GONE
        binding.durationText.text = "编曲:${accompany.user.nickName}"
        // Duration is treated as seconds and turned into milliseconds before formatting; for
        // example 95 becomes 95000.
        binding.subtitleText.text = "时长:${DateUtils.formatTime((accompany.duration * 1000).toLong(), "mm:ss")}"
        binding.playProgressView.setProgressDrawable(R.mipmap.short_play_progress_bar)
        // The same seconds-to-milliseconds conversion gives the progress bar its total, for
        // example 95 gives 95000.
        binding.playProgressView.setTotalTime((accompany.duration * 1000L).toLong())
        // Each call replaces the listener, so a tap always plays the model passed most recently.
        binding.playIcon.setOnClickListener {
            onPlayClick(accompany)
        }
    }
}
