/*
 * Shows reference audio rows with a title, a creation time and a waveform, and all rows share one
 * injected player. playingPosition marks the row tied to that player: only that row can show a
 * pause icon and progress, and only its waveform seeks the player. The adapter only reads
 * playingPosition, so the host sets it and rebinds rows to move icons and progress.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ActionClickListener
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.helper.DispatchClickListener
import com.galnelio.createmusic.createcenter.model.SunoReferAudioModel
import com.galnelio.createmusic.databinding.HolderReferAudioBinding
import com.galnelio.createmusic.newexoplayer.CommonExoplayer

class ReferAudioAdapter(val exoplayer: CommonExoplayer) :
    BaseQuickAdapter<SunoReferAudioModel, ReferAudioAdapter.VH>() {

    var actionListener: OnItemActionListener? = null

    /**
     * NO_POSITION is -1, which matches no bound row, so no row shows as playing.
     */
    var playingPosition: Int = RecyclerView.NO_POSITION

    /**
     * Set only when a seek starts on the playing row; cleared on every seek stop, whichever row it
     * comes from.
     */
    var isSeeking: Boolean = false

    override fun onBindViewHolder(holder: VH, position: Int, item: SunoReferAudioModel?) {
        val model = item ?: return
        val binding = holder.binding
        with(binding) {
            textTitle.text = model.title
            textCreateTime.text = model.createTime
            val data = model.waveDataOrDefault
            waveformView.setData(data)
            // The pause icon needs both the playing row and a playing player; a paused playing row
            // shows the play icon but keeps its progress.
            val playResId = if (position == playingPosition && exoplayer.isPlaying()) {
                R.drawable.icon_create_audio_pause
            } else {
                R.drawable.icon_refer_audio_play
            }
            ivPlay.setImageResource(playResId)
            if (position == playingPosition) {
                val duration = exoplayer.getDuration()
                val current = exoplayer.getPosition()
                // Progress is position over duration, so 50000 of 200000 gives 0.25; a duration of
                // 0 or less yields 0 and avoids dividing by zero.
                val percent = if (duration > 0) current.toFloat() / duration else 0f
                waveformView.setProgress(percent)
            } else {
                waveformView.setProgress(0f)
            }
            ivPlay.setOnClickListener(
                DispatchClickListener(
                    this@ReferAudioAdapter,
                    position,
                    model,
                    1
                )
            )
            textUse.setOnClickListener(
                ActionClickListener(
                    this@ReferAudioAdapter,
                    position,
                    model
                )
            )
            // Dragging a waveform pauses the player only on the playing row; on any other row the
            // player is left alone.
            waveformView.setOnSeekStartListener {
                if (position == playingPosition) {
                    exoplayer.pause()
                    isSeeking = true
                }
            }
            waveformView.setOnSeekStopListener {
                isSeeking = false
                if (position == playingPosition) {
                    // The listener's value is a fraction of the duration, so 0.5 of 180000 seeks
                    // to 90000; playback then resumes.
                    exoplayer.seekTo((exoplayer.getDuration() * it).toLong())
                    exoplayer.play()
                }
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.holder_refer_audio, parent, false)
    ) {

        val binding = HolderReferAudioBinding.bind(itemView)

    }

    /** The row's use action: the host picks this audio (app.click.ActionClickListener kind 17). */
    interface OnItemActionListener {
        /**
         * The default body does nothing, so an implementer need not override it.
         */
        fun onItemClick(model: SunoReferAudioModel) {}
    }

}
