/*
 * Binds each accompaniment row: the title with a marker icon for new items, arranger and duration
 * text, and a play state read from the shared ExoMediaPlayer passed in. A row counts as playing
 * only while the player is playing and its data URL equals the item's url. That row gets a dark
 * background, another play icon and a visible progress bar. Every bound progress bar writes the
 * adapter-wide seeking flag and seeks the same player, so all rows drive one playback.
 */
package com.galnelio.createmusic.market.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.common.view.CommonPlayProgressView
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer
import com.galnelio.createmusic.utils.DateUtils

class PersonalAccompanyListAdapter(private val player: ExoMediaPlayer) :
    BaseQuickAdapter<AccompanyModel, BaseViewHolder>(
        R.layout.holder_personal_accompany_list
    ) {

    // True while the user drags the play progress bar.
    var seeking = false

    override fun convert(holder: BaseViewHolder, item: AccompanyModel) {
        val root = holder.getView<ConstraintLayout>(R.id.rootView)

        val titleView = holder.getView<AppCompatTextView>(R.id.title)
        titleView.text = item.title
        if (item.isNew()) {
            val drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_new_signal)
            // Compound drawables need bounds before setCompoundDrawables, so the icon's own
            // minimum size is used. The else branch clears the icon because a reused view may
            // still hold it from a new item.
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            titleView.setCompoundDrawables(null, null, drawable, null)
        } else {
            titleView.setCompoundDrawables(null, null, null, null)
        }
        holder.setText(R.id.creation, "编曲:${item.user.nickName}")
        // The duration is multiplied by 1000 before the mm:ss pattern is applied, so a value of 95
        // is passed on as 95000.
        holder.setText(
            R.id.time,
            "时长:${DateUtils.format((item.duration * 1000).toLong(), "mm:ss")} ${item.tag.text}"
        )
        val progressView = holder.getView<CommonPlayProgressView>(R.id.progressView)
        progressView.setProgressDrawable(R.drawable.icon_accompany_play)
        // Total time comes from the one shared player and is set on every row, playing or not.
        progressView.totalTime = player.duration
        // A new listener replaces the old one on each bind. It seeks the shared player whatever
        // item the row holds.
        progressView.setOnSeekPlayerListener(object : CommonPlayProgressView.OnSeekPlayerListener {
            override fun onSeekStart() {
                seeking = true
            }

            override fun onSeekEnd(time: Long) {
                player.seekTo(time)
                seeking = false
            }
        })

        if (player.isPlaying() && item.url == player.dataUrl) {
            root.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c121212))
            holder.setImageResource(R.id.play, R.drawable.icon_play_top_2)
            progressView.visibility = View.VISIBLE
            // The progress shown is the player's position at the moment of binding.
            progressView.setCurrentPlayTime(player.currentPosition)
        } else {
            root.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cFFE6E6E6))
            holder.setImageResource(R.id.play, R.drawable.icon_play_top_3)
            progressView.visibility = View.GONE
        }
        // These are registered as child clicks, so taps on play and playList reach the adapter's
        // item-child click listener with this row's position.
        holder.addOnClickListener(R.id.play)
        holder.addOnClickListener(R.id.playList)
    }
}
