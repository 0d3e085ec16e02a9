/*
 * Renders music cases in which at most one row, the one whose id equals selectedId, shows a pause
 * icon, a progress row and a working seek bar. The host picks a row through selectCase, which
 * resets progressMs, durationMs and isSeeking and rebinds the old and new rows. The host writes
 * progressMs and durationMs and can call updateProgress to refresh a bound row. Dragging the bar
 * sets isSeeking and previews the elapsed time. On release it stores the new position in
 * progressMs and reports it through onCaseSeek, while row taps go to onCaseClick.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.content.Context
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.CustomMusicCase
import com.galnelio.createmusic.databinding.ItemCustomMusicCaseBinding

class CustomMusicCaseAdapter(
    val onCaseClick: (CustomMusicCase) -> Unit,
    val onCaseSeek: (CustomMusicCase, Long) -> Unit
) : BaseQuickAdapter<CustomMusicCase, CustomMusicCaseAdapter.VH>() {

    /**
     * Id of the row in the selected (playing) state; null means no row shows progress.
     */
    var selectedId: String? = null
    /**
     * Playback position in milliseconds, one value for the whole adapter but only shown on the
     * selected row.
     */
    var progressMs = 0L
    /**
     * Track length in milliseconds; 0 means unknown, and then the item's duration in seconds is
     * used instead.
     */
    var durationMs = 0L
    /**
     * True from touch start on the selected seek bar until release; selectCase also clears it.
     */
    var isSeeking = false
    /**
     * The RecyclerView this adapter is currently attached to, or null once detached.
     */
    var attachedList: RecyclerView? = null

    class VH private constructor(val binding: ItemCustomMusicCaseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(group: ViewGroup) : this(ItemCustomMusicCaseBinding.inflate(android.view.LayoutInflater.from(group.context), group, false))
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.attachedList = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.attachedList = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: CustomMusicCase?) {
        val cmc = item ?: return
        val binding = holder.binding
        if (cmc.cover.isNotBlank()) {
            Glide.with(binding.coverImage).load(cmc.cover).into(binding.coverImage)
        } else {
            Glide.with(binding.coverImage).clear(binding.coverImage)
        }
        val isSelected = selectedId == cmc.id
        binding.playButton.setImageResource(
            if (isSelected) R.drawable.ic_music_case_play_2 else R.drawable.ic_music_case_play_1
        )
        binding.playButton.contentDescription = if (isSelected) "暂停试听" else "播放试听"
        binding.playButton.visibility = if (cmc.audio.isBlank()) View.GONE else View.VISIBLE
        binding.progressLayout.visibility = if (isSelected) View.VISIBLE else View.GONE
        if (isSelected) {
            updateProgress(binding, cmc.duration)
        }
        binding.progressSeek.setOnSeekBarChangeListener(
            if (!isSelected) null else object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (!fromUser || selectedId != cmc.id) return
                    val total = durationMs.takeIf { it > 0 } ?: cmc.duration.coerceAtLeast(0) * 1_000L
                    // Example: durationMs 0 and duration 200 give total 200000; progress 50 of max
                    // 100 gives previewSec 100, shown as "1:40".
                    val previewSec = total * progress / seekBar.max.coerceAtLeast(1) / 1_000L
                    binding.elapsedText.text = "%d:%02d".format(previewSec / 60, previewSec % 60)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    isSeeking = true
                    seekBar.parent.requestDisallowInterceptTouchEvent(true)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    seekBar.parent.requestDisallowInterceptTouchEvent(false)
                    if (selectedId != cmc.id) return
                    val total = durationMs.takeIf { it > 0 } ?: cmc.duration.coerceAtLeast(0) * 1_000L
                    // Maps the bar position back to milliseconds, e.g. progress 25 of max 100 with
                    // total 120000 gives 30000; max is floored at 1 to avoid dividing by zero.
                    progressMs = total * seekBar.progress / seekBar.max.coerceAtLeast(1)
                    isSeeking = false
                    updateProgress(binding, cmc.duration)
                    onCaseSeek(cmc, progressMs)
                }
            }
        )
        val row = binding.root
        // Clear first, since a recycled row may still hold the delegate from an earlier selected
        // binding.
        row.touchDelegate = null
        if (isSelected) {
            // Let touches anywhere on the progress row reach the seek bar
            row.post {
                // The post runs after layout, by which time the selection may have moved to
                // another row.
                if (selectedId != cmc.id) return@post
                val bounds = Rect()
                binding.progressLayout.getDrawingRect(bounds)
                row.offsetDescendantRectToMyCoords(binding.progressLayout, bounds)
                row.touchDelegate = TouchDelegate(bounds, binding.progressSeek)
            }
        }
        binding.titleText.text = cmc.title
        binding.editionText.text = when (cmc.edition) {
            "standard" -> "标准发行级"
            "premium" -> "精品发行级"
            else -> cmc.edition
        }
        binding.editionText.visibility = if (cmc.edition.isBlank()) View.GONE else View.VISIBLE
        val minute = cmc.duration / 60
        val second = cmc.duration % 60
        binding.genreText.text = "${cmc.genre}  ${"%02d:%02d".format(minute, second)}"
        // The divider is hidden only under the last item.
        binding.divider.visibility = if (position != items.lastIndex) View.VISIBLE else View.GONE
        row.isClickable = cmc.audio.isNotBlank()
        row.setOnClickListener {
            onCaseClick(cmc)
        }
    }

    /**
     * Elapsed time comes from progressMs and total time from durationMs, or from durationSeconds
     * while durationMs is 0; the bar moves only with a known durationMs, e.g. 30000 of 120000 with
     * max 100 gives 25, clamped to 0..max.
     */
    fun updateProgress(binding: ItemCustomMusicCaseBinding, durationSeconds: Int) {
        val current = progressMs / 1_000L
        binding.elapsedText.text = "%d:%02d".format(current / 60, current % 60)
        val total = durationMs.takeIf { it > 0 }?.div(1_000L) ?: durationSeconds.toLong()
        binding.totalText.text = "%02d:%02d".format(total / 60, total % 60)
        binding.progressSeek.progress = if (durationMs > 0) {
            (progressMs.toDouble() / durationMs.toDouble() * binding.progressSeek.max).toInt()
                .coerceIn(0, binding.progressSeek.max)
        } else 0
    }
    fun selectCase(id: String?) {
        // The old index must be found before selectedId changes, or the previously selected row
        // would never be rebound.
        val oldIndex = items.indexOfFirst {  it.id == selectedId }
        selectedId = id
        progressMs = 0L
        durationMs = 0L
        isSeeking = false
        val newIndex = items.indexOfFirst {  it.id == selectedId }
        if (oldIndex >= 0) {
            notifyItemChanged(oldIndex)
        }
        // Reselecting the same id rebinds that row once, which still shows the reset progress.
        if (newIndex >= 0 && newIndex != oldIndex) {
            notifyItemChanged(newIndex)
        }
    }
}
