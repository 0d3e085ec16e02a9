/*
 * Shows a single-choice list of AI MV visual styles taken from the mutable styles list.
 * selectedIndex marks the highlighted row, and onBindViewHolder compares each position with it to
 * pick the selected or unselected border drawable. A tap in a ViewHolder stores the tapped
 * position, rebinds all rows so the old highlight clears, then reports the position to
 * styleSelectListener.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.AiMvStyleModel
import com.galnelio.createmusic.createcenter.view.AiMvStyleSelectionListener
import com.galnelio.createmusic.databinding.ItemAiMvVisualStyleBinding
import com.galnelio.createmusic.utils.ext.loadImageWithOptions

class AiMvVisualStyleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers fill this list directly, and nothing shown here calls notify after they change it.
     */
    val styles = arrayListOf<AiMvStyleModel>()

    /**
     * Starts at 0, so the first style shows as selected before any tap. With an empty list no row
     * matches.
     */
    var selectedIndex: Int = 0
    var styleSelectListener: AiMvStyleSelectionListener? = null

    override fun getItemCount(): Int = styles.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val content = styles[position]
        val isSelected = position == selectedIndex
        (holder as ViewHolder).bindData(content, isSelected)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemAiMvVisualStyleBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(
        val binding: ItemAiMvVisualStyleBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Set once per holder in init. It reads adapterPosition at click time, so it follows
            // the row after recycling. notifyDataSetChanged redraws every row because both the old
            // and the new selection borders change.
            binding.root.setOnClickListener {
                val adapter = this@AiMvVisualStyleAdapter
                val position = adapterPosition
                adapter.selectedIndex = position
                adapter.notifyDataSetChanged()
                adapter.styleSelectListener?.onStyleSelect(position)
            }
        }

        fun bindData(item: AiMvStyleModel, isSelected: Boolean) {
            binding.imgCover.loadImageWithOptions(item.cover)
            binding.titleText.text = item.title
            binding.descText.text = item.desc
            val borderFrame = binding.cardView
            if (isSelected) {
                borderFrame.setBackgroundResource(R.drawable.ai_mv_selected_style_border)
            } else {
                borderFrame.setBackgroundResource(R.drawable.ai_mv_unselected_style_border)
            }
        }
    }
}
