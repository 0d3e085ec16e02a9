/*
 * Shared detail-page card for one AI-generated track, showing its title, duration, creation time
 * and cover. Play state and progress mirror a CommonExoplayer passed in by the caller. bindAiMusic
 * compares the track's audio URL with the player's current URL. If they match, the player's
 * position is shown; if not, progress is reset to zero. The progress bar seeks that shared player.
 * Cover taps are forwarded to onClickPlayListener.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.databinding.ViewCommonDetailAiWorkBinding
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.utils.DateUtils
import com.galnelio.createmusic.utils.GlideUtil

/**
 * desc : 详情页公用的AI作品View
 */
class CommonDetailAiWorkView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    val binding: ViewCommonDetailAiWorkBinding =
        ViewCommonDetailAiWorkBinding.bind(View.inflate(context, R.layout.view_common_detail_ai_work, this))
    /**
     * Left null, cover taps are ignored. The host decides what playing means.
     */
    var onClickPlayListener: OnClickPlayListener? = null

    init {
        binding.imgCover.setOnClickListener {
            onClickPlayListener?.onPlayClick()
        }
    }

    fun bindAiMusic(aiMusic: AiMusicModel, exoPlayer: CommonExoplayer) {
        binding.tvTitle.text = aiMusic.title
        // Duration is treated as seconds and converted to milliseconds, e.g. 95 becomes 95000 ms,
        // shown as "01:35".
        binding.tvDuration.text = DateUtils.format((aiMusic.duration * 1000).toLong(), "mm:ss")
        binding.tvCreateTime.text = aiMusic.createTime
        GlideUtil.loadLeftRoundedImage(context, aiMusic.cover, binding.imgCover)
        //进度拖动
        // The bar reports a fraction of the track, e.g. 0.5 of 200000 ms seeks to 100000 ms.
        binding.viewProgress.setOnSeekListener { exoPlayer.seekTo((exoPlayer.duration() * it).toLong()) }
        //进度实时更新
        val isSameAiMusic = aiMusic.audio == exoPlayer.currentUrl()

        if (isSameAiMusic) {
            // Each call takes a single snapshot of position over duration, e.g. 30000/120000 =
            // 0.25. viewPlay takes a percentage (25) and viewProgress the raw fraction.
            val mediaPlayProgress = exoPlayer.currentPosition().toFloat() / exoPlayer.duration()
            binding.viewPlay.setProgress(mediaPlayProgress * 100f)
            binding.viewProgress.setProgress(mediaPlayProgress)
        } else {
            binding.viewPlay.setProgress(0f)
            binding.viewProgress.setProgress(0f)
        }
        // Shows the playing state only when the player is running this very track; another track
        // playing leaves this card paused.
        binding.viewPlay.setIsPlay(exoPlayer.isPlaying() && aiMusic.audio == exoPlayer.currentUrl())
    }
}
