/*
 * Binds rows that show the progress of AI MV generation jobs in a BaseQuickAdapter. Each row shows
 * a start ~ end time range formatted as mm:ss, a cover sized by orientation, the prompt, a
 * progress bar with a percentage label, and a spinner that shows only before any progress arrives.
 * The prompt can be expanded or collapsed. That state lives in expandedStates, keyed by adapter
 * position, so a rebound row gets its state back. The toggle click writes the map and changes the
 * views directly rather than asking for a rebind.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.AiMvProgressModel
import com.galnelio.createmusic.utils.DateUtils
import com.galnelio.createmusic.utils.ext.dpToPx
import com.galnelio.createmusic.utils.ext.loadImageWithOptions
import com.galnelio.createmusic.utils.ext.setSize
import com.google.android.material.imageview.ShapeableImageView

class AiMvProgressListAdapter : BaseQuickAdapter<AiMvProgressModel, BaseViewHolder>(R.layout.item_ai_mv_progress_list) {

    /**
     * Keys are adapter positions, not item identities, so a stored flag belongs to whichever item
     * sits at that position; a missing key is read as collapsed.
     */
    val expandedStates = LinkedHashMap<Int, Boolean>()

    override fun convert(holder: BaseViewHolder, model: AiMvProgressModel) {
        // This is read once per bind, and the toggle listener below captures this value rather
        // than reading the position at click time.
        val position = holder.adapterPosition
        holder.getView<AppCompatTextView>(R.id.time_text_view).text = (
                DateUtils.formatTime(model.startTime, "mm:ss")
                        + " ~ "
                        + DateUtils.formatTime(model.endTime, "mm:ss")
                )

        val imageView = holder.getView<ShapeableImageView>(R.id.image_view)
        imageView.loadImageWithOptions(model.picUrl)
        // Landscape covers get 106x60 dp and portrait covers get 60x106 dp, which is the same box
        // turned on its side.
        if (model.isLandscape) {
            val width = 106.dpToPx()
            val height = 60.dpToPx()
            imageView.setSize(width, height)
        } else {
            val width = 60.dpToPx()
            val height = 106.dpToPx()
            imageView.setSize(width, height)
        }
        val titleTextView = holder.getView<TextView>(R.id.title_text_view)
        titleTextView.text = model.prompt
        val progressBar = holder.getView<ProgressBar>(R.id.progress_bar)
        progressBar.progress = model.progressRate
        holder.setText(R.id.progress_text_view, "分镜生成中 ${model.progressRate}%")
        val loadingBar = holder.getView<ProgressBar>(R.id.loading_bar)
        // The loading bar only shows while progressRate is 0 or below. For example, 0 shows it and
        // 1 hides it; from then on the progress bar and the "分镜生成中 N%" label carry the feedback.
        if (model.progressRate > 0) {
            loadingBar.visibility = View.GONE
        } else {
            loadingBar.visibility = View.VISIBLE
        }
        val toggleContainer = holder.getView<LinearLayout>(R.id.toggle_layout)
        val toggleText = holder.getView<AppCompatTextView>(R.id.toggle_text_view)
        val arrowIcon = holder.getView<AppCompatImageView>(R.id.toggle_arrow_icon)
        // The collapsed state limits the title to 3 lines, labels the toggle "展开" (expand) and
        // leaves the arrow at 0°. The expanded state lifts the limit, shows "收起" (collapse) and
        // turns the arrow 180°.
        val isExpanded = expandedStates[position] ?: false
        if (isExpanded) {
            titleTextView.maxLines = Int.MAX_VALUE
            toggleText.text = "收起"
            arrowIcon.rotation = 180f
        } else {
            titleTextView.maxLines = 3
            toggleText.text = "展开"
            arrowIcon.rotation = 0f
        }

        // Flips the stored flag and repeats the bind branch's view changes in place, so no notify
        // call is needed; both branches must stay in step.
        toggleContainer.setOnClickListener {
            val expanded = expandedStates[position] ?: false
            val newState = !expanded
            expandedStates[position] = newState
            if (newState) {
                titleTextView.maxLines = Int.MAX_VALUE
                toggleText.text = "收起"
                arrowIcon.rotation = 180f
            } else {
                titleTextView.maxLines = 3
                toggleText.text = "展开"
                arrowIcon.rotation = 0f
            }
        }
    }
}
