/*
 * Binds description templates into a selectable grid and keeps three pieces of view state outside
 * the items: the selected id, the previewing id and the preview progress. Each setter compares
 * against the old value and redraws only the affected rows through refreshItemById, which finds a
 * row by id and calls notifyItemChanged. Progress updates carry the PAYLOAD_PROGRESS payload, so
 * the payload bind path redraws just the progress bar instead of rebinding the whole row and
 * reloading the cover. A null selected id is compared as the empty string, so it highlights the
 * template whose id is empty.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.SunoTemplate
import com.galnelio.createmusic.databinding.ItemAiMusicDescribeTemplateBinding
import com.galnelio.createmusic.utils.ext.loadImage

/**
 * Grid of style-description templates (描述模版). One template is selected (highlighted) and at most
 * one is previewing; its play icon shows pause and a progress bar under the cover.
 *
 * The row's clicks go through [SunoTemplateClickListener]: the card → [onItemClick] (select and
 * toggle the preview), the play icon → [onPlayClick], the "描述" text → [onUseClick] (the template's
 * description in a detail sheet, from where it can be used).
 */
class AiMusicDescribeTemplateAdapter(
    @JvmField val onItemClick: Function1<SunoTemplate, Unit>,
    @JvmField val onPlayClick: Function1<SunoTemplate, Unit>,
    @JvmField val onUseClick: Function1<SunoTemplate, Unit>,
) : BaseQuickAdapter<SunoTemplate, AiMusicDescribeTemplateAdapter.VH>() {

    /** Id of the selected template; "" is the leading "无模板" entry. */
    @set:JvmName("setSelectedIdValue")
    var selectedId: String? = null

    /** Id of the template whose preview is playing, or null. */
    var playingId: String? = null
        /**
         * Only setPlayingId changes it, and that setter always redraws the old and the new row
         * together.
         */
        private set

    /**
     * Progress is tracked apart from playingId: a row shows its bar only while progressId matches
     * its id and progressDuration is above zero.
     */
    private var progressId: String? = null
    private var progressPosition = 0L
    private var progressDuration = 0L

    class VH(val binding: ItemAiMusicDescribeTemplateBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH =
        VH(ItemAiMusicDescribeTemplateBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: VH, position: Int, item: SunoTemplate?) {
        /**
         * A null item leaves the recycled row exactly as it was last bound.
         */
        val template = item ?: return
        val b = holder.binding
        /**
         * With selectedId null this compares against "", so the template with an empty id shows as
         * selected when nothing has been chosen.
         */
        b.root.isSelected = template.id == (selectedId ?: "")
        /**
         * Reads isSelected from the line above, so that assignment must come first.
         */
        b.root.setBackgroundResource(
            if (b.root.isSelected) R.drawable.bg_diy_product_selected else R.drawable.bg_diy_product_unselected
        )
        b.titleText.text = template.title
        b.coverImage.loadImage(template.cover)
        /**
         * A hotValue of 0 or below clears the text, so a recycled row does not keep another
         * template's count.
         */
        b.hotText.text = if (template.hotValue > 0) "${template.hotValue}人使用" else ""
        // Templates without a description (the "无模板" entry) have no detail to show.
        b.detailButton.isVisible = template.prompt.isNotBlank()

        val hasAudio = template.audio.isNotBlank()
        /**
         * A template with blank audio never shows as playing, even when playingId equals its id,
         * and its play button stays hidden.
         */
        val playing = hasAudio && template.id == playingId
        b.playButton.isVisible = hasAudio
        b.playButton.setImageResource(
            if (playing) R.drawable.icon_creating_play_progress_bar_pause_scale
            else R.drawable.icon_creating_play_progress_bar_play_scale
        )
        b.playButton.contentDescription = if (playing) "暂停试听" else "播放试听"
        /**
         * The progress part is shared with the payload bind, so both paths draw the bar the same
         * way.
         */
        bindProgress(b, template)

        /**
         * Listeners are set again on every bind so that a recycled row calls back with the
         * template it now shows.
         */
        b.root.setOnClickListener(SunoTemplateClickListener(this, template, 2))
        b.playButton.setOnClickListener(SunoTemplateClickListener(this, template, 1))
        b.detailButton.setOnClickListener(SunoTemplateClickListener(this, template, 0))
    }

    /**
     * If PAYLOAD_PROGRESS is among the payloads, only the bar is redrawn; an empty payload list or
     * any other payload falls back to the full bind.
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: SunoTemplate?, payloads: List<Any>) {
        if (payloads.contains(PAYLOAD_PROGRESS) && item != null) {
            bindProgress(holder.binding, item)
        } else {
            onBindViewHolder(holder, position, item)
        }
    }

    private fun bindProgress(b: ItemAiMusicDescribeTemplateBinding, template: SunoTemplate) {
        // A duration of 0 hides the bar, which also keeps the division below from dividing by
        // zero.
        val show = template.id == progressId && progressDuration > 0
        b.playProgress.isVisible = show
        // The bar is scaled to thousandths of the duration, e.g. position 45000 and duration
        // 180000 give 45000*1000/180000 = 250.
        b.playProgress.progress = if (show) (progressPosition * 1000 / progressDuration).toInt() else 0
    }

    /** Redraws the row of [id] (no-op for null or an id not in the list). */
    fun refreshItemById(id: String?, payload: Any? = null) {
        if (id == null) return
        // With duplicate ids, only the first matching row is redrawn.
        val index = items.indexOfFirst { it.id == id }
        if (index >= 0) notifyItemChanged(index, payload)
    }

    /** Moves the selection highlight to [id]. */
    fun setSelectedId(id: String?) {
        // Setting the same id again redraws nothing.
        if (selectedId == id) return
        val old = selectedId
        selectedId = id
        // null maps to "" here, so moving from no selection redraws the empty-id entry, which was
        // drawn as selected.
        refreshItemById(old ?: "")
        refreshItemById(id ?: "")
    }

    /** Marks [id] as the previewing template (null: none). */
    fun setPlayingId(id: String?) {
        if (playingId == id) return
        val old = playingId
        playingId = id
        // refreshItemById ignores null, so starting or stopping a preview redraws only the one row
        // that has an id.
        refreshItemById(old)
        refreshItemById(id)
    }

    /** Preview progress of [id]; null clears the bar. */
    fun setProgress(id: String?, position: Long, duration: Long) {
        val old = progressId
        progressId = id
        progressPosition = position
        progressDuration = duration
        // The old row is redrawn only when the id moves, so it can hide its bar; for an unchanged
        // id a single redraw is enough.
        if (old != id) refreshItemById(old, PAYLOAD_PROGRESS)
        refreshItemById(id, PAYLOAD_PROGRESS)
    }

    /** Kept for the page helper's callbacks; the list shows no loading row of its own. */
    fun setLoading(loading: Boolean) {}

    companion object {
        private const val PAYLOAD_PROGRESS = "progress"
    }
}
