/*
 * Lists local audio files for use as accompaniment, each with a play toggle, a seekable progress
 * bar and a convert button with a loading state. Play state comes from comparing the shared
 * player's current media with the file's content URI, so only the playing row shows its progress
 * bar. Drags on a bar seek the player. Clicks on play and convert go to the adapter's child-click
 * listener.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.view.CommonPlayProgressView
import com.galnelio.createmusic.createcenter.model.LocalMusicBean
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.utils.DateUtils
import com.galnelio.createmusic.weight.CTMSubmitButton

class LocalAccompanyListAdapter(private val exoplayer: CommonExoplayer) :
    BaseQuickAdapter<LocalMusicBean, BaseViewHolder>(R.layout.item_local_accompany_list_layout) {
    /**
     * True from the start to the end of a progress-bar drag; it is public so other code can read
     * it, since this adapter never does.
     */
    var seeking: Boolean = false

    override fun convert(holder: BaseViewHolder, item: LocalMusicBean) {
        val itemRoot = holder.getView<ConstraintLayout>(R.id.item_root)
        holder.setText(R.id.tv_music_name, item.musicName + "." + item.fileExtension)

        // With a duration, the time view gets true and an mm:ss label; without one it gets false
        // and its text is not reset.
        if (item.duration != null) {
            holder.setGone(R.id.tv_music_time, true).setText(
                R.id.tv_music_time, "时长:" +
                        DateUtils.formatTime(item.duration, "mm:ss")
            )
        } else {
            holder.setGone(R.id.tv_music_time, false)
        }
        val playProgressView = holder.getView<CommonPlayProgressView>(R.id.player_progress_view)
        playProgressView.setProgressDrawable(R.drawable.progress_thumb_round_ten)
        // The total time is the player's current media duration, the same for every row, so it
        // only fits the row that is playing.
        playProgressView.setTotalTime(exoplayer.getDuration())
        playProgressView.setOnSeekPlayerListener(object :
            CommonPlayProgressView.OnSeekPlayerListener {
            override fun onSeekStart() {
                seeking = true
            }

            override fun onSeekEnd(position: Long) {
                exoplayer.seekTo(position)
                seeking = false
            }
        })

        if (exoplayer.isPlaying() && item.contentUri.toString() == exoplayer.getMediaUrl()) {
            itemRoot.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_FFFFFF))
            holder.setImageResource(R.id.iv_play, R.drawable.icon_stop)
            playProgressView.visibility = View.VISIBLE
            playProgressView.setCurrentPlayTime(exoplayer.getPosition())
        } else {
            itemRoot.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_FE6900))
            holder.setImageResource(R.id.iv_play, R.drawable.icon_play_new)
            playProgressView.visibility = View.GONE
        }

        val ctmButton = holder.getView<CTMSubmitButton>(R.id.ctb_funds)
        if (item.isConverToMp3) {
            ctmButton.startLoading()
        } else {
            ctmButton.stopLoading()
        }

        holder.addOnClickListener(R.id.iv_play)
        holder.addOnClickListener(R.id.ctb_funds)
    }

}
