/*
 * Binds published-work rows: work text, cover, AI type tags and a play/progress view, then a strip
 * of platform icons. Playback state is not kept here. It is read at bind time from
 * MusicPlaybackController, and the current music matches a work when its id2 equals the work's id.
 * When an item has no work, every work view is reset so a reused row shows nothing stale. The
 * platform strip is rebuilt on every bind in both cases.
 */
package com.galnelio.createmusic.market.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.view.CommonAIMusicTagView
import com.galnelio.createmusic.common.view.CommonAISingerTagView
import com.galnelio.createmusic.common.view.CommonPlaySolidView
import com.galnelio.createmusic.market.model.PublishWorkModel
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.utils.GlideUtil
import com.galnelio.createmusic.utils.ext.dpToPx

class PublishAdapter : BaseQuickAdapter<PublishWorkModel, BaseViewHolder>(
    R.layout.holder_publish_work_any
) {

    override fun convert(holder: BaseViewHolder, item: PublishWorkModel) {
        // With no work, the work views are cleared and only the platform icons are bound.
        item.work?.let { info ->
            holder.setText(R.id.title, info.title)
            holder.setText(R.id.creation, "作者:${info.user.nickName}")
            if (info.copyrightId.isNotEmpty()) {
                holder.setText(R.id.copyRightId, "版权ID:${info.copyrightId}")
                holder.setGone(R.id.copyRightId, true)
            } else {
                holder.setGone(R.id.copyRightId, false)
            }
            val coverView = holder.getView<AppCompatImageView>(R.id.cover)
            GlideUtil.loadLeftRoundedImage(mContext, info.cover, coverView)

            val musicTagView = holder.getView<CommonAIMusicTagView>(R.id.musicTag)
            val singerTagView = holder.getView<CommonAISingerTagView>(R.id.singerTag)
            // Type 2 shows the music tag and type 1 the singer tag. Any other value hides both.
            musicTagView.visibility = if (info.type == 2) View.VISIBLE else View.GONE
            singerTagView.visibility = if (info.type == 1) View.VISIBLE else View.GONE
            val playView = holder.getView<CommonPlaySolidView>(R.id.playView)
            val currentItem = MusicPlaybackController.getCurrentMusic()
            val globalPlayer = MusicPlaybackController.globalPlayer
            // Progress is a percentage of the global player's duration: a position of 30000 out of
            // 120000 gives 25. Rows that don't match the current music are set to 0 because views
            // are reused.
            if (currentItem == null || currentItem.id2 != info.id) {
                playView.setProgress(0f)
            } else {
                val time = globalPlayer.currentPosition
                val duration = globalPlayer.duration
                playView.setProgress(time.toFloat() / duration * 100)
            }
            // The playing state needs the global player to be playing and the same id match as
            // above. A paused current track therefore keeps its progress but shows as not playing.
            playView.setIsPlay(
                globalPlayer.isPlaying &&
                        currentItem != null && currentItem.id2 == info.id
            )
            // The cover is registered for child clicks only when a work is present.
            holder.addOnClickListener(R.id.cover)
        } ?: run {
            holder.setText(R.id.title, "")
            holder.setText(R.id.creation, "")
            holder.setGone(R.id.copyRightId, false)
            holder.getView<AppCompatImageView>(R.id.cover).setImageDrawable(null)
            holder.getView<CommonAIMusicTagView>(R.id.musicTag).visibility = View.GONE
            holder.getView<CommonAISingerTagView>(R.id.singerTag).visibility = View.GONE
            val playView = holder.getView<CommonPlaySolidView>(R.id.playView)
            playView.setProgress(0f)
            playView.setIsPlay(false)
        }
        val tagsView = holder.getView<LinearLayout>(R.id.tags)
        // The LinearLayout is reused across rows, so it is cleared first. Without this, icons from
        // earlier items would pile up.
        tagsView.removeAllViews()
        // Only platforms with status 2 get an icon.
        item.platforms?.forEachIndexed { index, platform ->
            if (platform.status == 2) {
                val imageView = AppCompatImageView(mContext)
                imageView.layoutParams = LinearLayout.LayoutParams(16f.dpToPx(), 16f.dpToPx()).also {
                    // The index counts every platform, not only the ones shown. If platform 0 has
                    // another status, the first icon drawn still gets the 8dp start margin.
                    if (index == 0) {
                        it.marginStart = 0f.dpToPx()
                    } else {
                        it.marginStart = 8f.dpToPx()
                    }
                }
                GlideUtil.loadImage(mContext, platform.icon, imageView)
                tagsView.addView(imageView)
            }
        }
    }
}
