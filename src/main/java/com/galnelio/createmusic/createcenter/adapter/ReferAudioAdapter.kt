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
    BaseQuickAdapter<SunoReferAudioModel, ReferAudioAdapter.VH>(
    null, 3
) {

    var actionListener: OnItemActionListener? = null

    /**
     * NO_POSITION means no row is playing, so every row shows the play icon and zero progress.
     */
    var playingPosition: Int = RecyclerView.NO_POSITION

    /**
     * Stays true from seek start to seek stop so progress updates can be held off while the user
     * drags.
     */
    var isSeeking: Boolean = false

    override fun onBindViewHolder(holder: VH, position: Int, item: SunoReferAudioModel?) {
        val model = item ?: return
        val binding = holder.binding
        with(binding) {
            d.text = model.title
            c.text = model.createTime
            val data = model.getWaveDataOrDefault()
            f.setData(data)
            // The pause icon appears only when this row is the playing one and the player is
            // actually playing; a paused current row still shows play.
            val playResId = if (position == playingPosition && exoplayer.isPlaying()) {
                R.drawable.icon_create_audio_pause
            } else {
                R.drawable.icon_refer_audio_play
            }
            b.setImageResource(playResId)
            if (position == playingPosition) {
                val duration = exoplayer.getDuration()
                val current = exoplayer.getCurrentPosition()
                // Guards against a zero or unknown duration; for example 30000 ms into 120000 ms
                // gives 0.25.
                val percent = if (duration > 0) current.toFloat() / duration else 0f
                f.setProgress(percent)
            } else {
                f.setProgress(0f)
            }
            b.setOnClickListener(
                DispatchClickListener(
                    this@ReferAudioAdapter,
                    position,
                    model,
                    1
                )
            )
            e.setOnClickListener(
                ActionClickListener(
                    this@ReferAudioAdapter,
                    position,
                    model
                )
            )
            // Seeking on a row other than the playing one is ignored, and its bar snaps back to 0
            // on the next bind.
            f.setOnSeekStartListener {
                if (position == playingPosition) {
                    exoplayer.pause()
                    isSeeking = true
                }
            }
            f.setOnSeekStopListener {
                // Cleared before the position check so a drag on a non-playing row cannot leave
                // the flag stuck.
                isSeeking = false
                if (position == playingPosition) {
                    // The seek bar reports a fraction, so the target is duration times that
                    // fraction, for example 0.5 of 200000 ms gives 100000 ms.
                    exoplayer.seekTo((exoplayer.getDuration() * it).toLong())
                    exoplayer.play()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, context: Context): VH {
        return VH(parent)
    }

    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.holder_refer_audio, parent, false)
    ) {

        val binding = HolderReferAudioBinding.bind(itemView)

    }

    interface OnItemActionListener

}
