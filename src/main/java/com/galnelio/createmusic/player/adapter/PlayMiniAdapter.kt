/*
 * Binds each queued track to a row showing cover, title and singer, plus a wave bar shown only on
 * the row whose id matches the controller's current track, and animated only while playback runs.
 */
package com.galnelio.createmusic.player.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.player.MusicModel
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.utils.GlideUtil
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.MusicWaveBar

class PlayMiniAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_music_list_play) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items are held as Any, so any non-MusicModel entry in the data list makes this cast
        // throw.
        val music = item as MusicModel
        val ivImage = holder.getView<AppCompatImageView>(R.id.iv_image)
        // The 10 dp corner radius is converted to pixels for this context, so it scales with
        // screen density.
        GlideUtil.loadRoundedImage(
            mContext, music.cover2, UiUtil.dpToPxWithContext(mContext, 10)
                .toInt(), ivImage
        )
        holder.setText(R.id.tv_title, music.title2)
        holder.setText(R.id.tv_desc, music.singer)
        // 当前播放的Item显示动画，其他Item隐藏
        val wave = holder.getView<MusicWaveBar>(R.id.wave)
        if (MusicPlaybackController.getCurrentMusic()?.id2 == music.id2) {
            wave.visibility = View.VISIBLE
            if (MusicPlaybackController.isPlaying()) {
                wave.animating = true
                wave.visibility = View.VISIBLE
                val animationRunnable: Runnable = wave.animationRunnable
                // Removing the runnable before posting keeps at most one copy queued, so rebinding
                // the same row never stacks animation loops.
                wave.removeCallbacks(animationRunnable)
                wave.post(animationRunnable)
            } else {
                // When paused the bar stays visible but still, marking the current row without
                // motion.
                wave.animating = false
                wave.removeCallbacks(wave.animationRunnable)
            }
        } else {
            wave.visibility = View.GONE
        }
    }
}
