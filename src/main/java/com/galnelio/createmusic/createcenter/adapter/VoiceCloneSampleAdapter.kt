/*
 * Shows voice-clone samples with a selection mark and a play button. Under the sample whose url
 * matches the one playing, it shows a seek bar with times. Playback state lives in private fields
 * and is pushed in through updatePlayback, which either rebinds the affected rows or refreshes the
 * visible row in place. Taps go out through onSelect and onPlay, and a finished drag is reported
 * as a millisecond position through onSeek.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.VoiceCloneSample
import com.galnelio.createmusic.databinding.ItemVoiceCloneSampleBinding
import java.util.Locale

class VoiceCloneSampleAdapter(
    @JvmField val onSelect: (VoiceCloneSample) -> Unit,
    @JvmField val onPlay: (VoiceCloneSample) -> Unit,
    private val onSeek: (Long) -> Unit,
) : BaseQuickAdapter<VoiceCloneSample, VoiceCloneSampleAdapter.VH>() {
    /**
     * Compared with each sample's id on bind; this adapter does not notify rows when it changes.
     */
    var selectedId = ""
    private var playingUrl = ""
    private var playing = false
    private var currentPosition = 0L
    private var duration = 0L
    /**
     * True while the user drags the seek bar, so updatePlayback skips in-place updates that would
     * pull the thumb back.
     */
    private var tracking = false
    private var attachedList: RecyclerView? = null

    class VH(val binding: ItemVoiceCloneSampleBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.attachedList = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.attachedList = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ) = VH(ItemVoiceCloneSampleBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: VoiceCloneSample?,
    ) {
        val sample = item ?: return
        val binding = holder.binding
        // A blank url never counts as current, so samples without a url never match the initial
        // empty playingUrl.
        val isCurrent = sample.url.isNotBlank() && sample.url == playingUrl
        binding.textTitle.text = sample.title
        binding.createTime.text = sample.createTime
        binding.selectIcon.setImageResource(
            if (sample.id == selectedId) {
                R.drawable.voice_upload_selected
            } else {
                R.drawable.network_voice_clone_unselected
            },
        )
        binding.playIcon.setImageResource(
            if (isCurrent && playing) {
                R.drawable.network_icon_pause
            } else {
                R.drawable.network_simulation_clone_voice_play_icon
            },
        )
        binding.layoutProgress.isVisible = isCurrent
        if (isCurrent) {
            updateProgressViews(binding)
        }
        binding.seekBar.setOnSeekBarChangeListener(
            if (isCurrent) {
                object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar,
                        progress: Int,
                        fromUser: Boolean,
                    ) {
                        // During a drag only the time label follows the thumb; the seek is
                        // reported when the touch ends.
                        if (fromUser) {
                            binding.currentTime.text = formatTime(duration * progress / seekBar.max)
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                        tracking = true
                        // Keeps the parent from taking over the drag as a scroll.
                        seekBar.parent.requestDisallowInterceptTouchEvent(true)
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        seekBar.parent.requestDisallowInterceptTouchEvent(false)
                        tracking = false
                        // The listener captured this sample at bind time, so the drag is dropped
                        // if playback has since moved to another url.
                        if (playingUrl != sample.url) {
                            return
                        }
                        currentPosition = duration * seekBar.progress / seekBar.max
                        updateProgressViews(binding)
                        onSeek(currentPosition)
                    }
                }
            } else {
                null
            },
        )
        // Cleared on every bind so a recycled row that is no longer current keeps no enlarged
        // touch area.
        binding.root.touchDelegate = null
        if (isCurrent) {
            // widen the seek bar's touch area once it has been laid out
            binding.root.post {
                val rect = Rect()
                binding.seekBar.getHitRect(rect)
                rect.top -= 24
                rect.bottom += 24
                binding.root.touchDelegate = TouchDelegate(rect, binding.seekBar)
            }
        }
        binding.root.setOnClickListener { onSelect(sample) }
        binding.playIcon.setOnClickListener { onPlay(sample) }
    }

    fun updatePlayback(
        position: Long,
        newDuration: Long,
        url: String,
        playing: Boolean,
    ) {
        // Looked up before playingUrl is overwritten, so it finds the row that was current until
        // now.
        val oldPlayingPosition = items.indexOfFirst { it.url == this.playingUrl }
        val sameState = this.playingUrl == url && this.playing == playing
        this.playingUrl = url
        this.playing = playing
        currentPosition = position.coerceAtLeast(0L)
        duration = newDuration.coerceAtLeast(0L)
        val playingPosition = items.indexOfFirst { it.url == url }
        // A new url or a play/pause change alters the icons and which row shows progress. In that
        // case the old and new rows are rebound and the drag flag is reset.
        if (!sameState) {
            tracking = false
            if (oldPlayingPosition >= 0) {
                notifyItemChanged(oldPlayingPosition)
            }
            if (playingPosition >= 0 && playingPosition != oldPlayingPosition) {
                notifyItemChanged(playingPosition)
            }
            return
        }
        // When the track and state are unchanged, only the visible row's seek bar and times are
        // refreshed. This is skipped if the url is not in the list or a drag is under way.
        if (playingPosition < 0 || tracking) {
            return
        }
        // This is null if the row is off screen or the adapter is detached; the row then shows the
        // stored position on its next bind.
        val holder = attachedList?.findViewHolderForAdapterPosition(playingPosition) as? VH
        holder?.binding?.let { updateProgressViews(it) }
    }

    private fun updateProgressViews(binding: ItemVoiceCloneSampleBinding) {
        // With a seek bar max of 100, a position of 30000 and a duration of 120000 give progress
        // 25. A zero duration leaves the progress at 0 instead of dividing by zero.
        binding.seekBar.progress =
            if (duration > 0L) {
                (currentPosition * binding.seekBar.max / duration).toInt().coerceIn(0, binding.seekBar.max)
            } else {
                0
            }
        binding.currentTime.text = formatTime(currentPosition)
        binding.textDuration.text = formatTime(duration)
    }

    companion object {
        /**
         * Minutes are not wrapped at 60; for example, 125000 ms gives "02:05" and 3900000 ms gives
         * "65:00".
         */
        private fun formatTime(ms: Long): String = String.format(Locale.ROOT, "%02d:%02d", ms / 60000, ms / 1000 % 60)
    }
}
