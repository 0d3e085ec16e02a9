/*
 * Shows preset hot-news tags as a single-choice list. The adapter owns both the item list and the
 * selected index. Tapping a row moves the selection and redraws every row, and submitList replaces
 * the data and clears the selection.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galnelio.createmusic.createcenter.model.PresetTagModel
import com.galnelio.createmusic.databinding.ItemHotNewsPresetTagBinding

/**
 * 热点预设标签Adapter
 */
class HotNewsPresetTagAdapter : RecyclerView.Adapter<HotNewsPresetTagAdapter.PresetTagViewHolder>() {

    val items = arrayListOf<PresetTagModel>()

    /**
     * -1 means nothing is selected; no row index can match it.
     */
    var selectedPosition: Int = -1

    /** Replaces the tags; the selection is cleared. */
    fun submitList(list: List<PresetTagModel>?) {
        items.clear()
        list?.let { items.addAll(it) }
        selectedPosition = -1
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetTagViewHolder {
        return PresetTagViewHolder(
            ItemHotNewsPresetTagBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: PresetTagViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, position == selectedPosition)
    }


    /**
     * Declared inner so the click handler can write the adapter's selectedPosition and notify it.
     */
    inner class PresetTagViewHolder(val binding: ItemHotNewsPresetTagBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // Tapping the already selected tag keeps it selected; a holder no longer in the
                // adapter reports NO_POSITION, which is -1, so the selection clears.
                selectedPosition = bindingAdapterPosition
                notifyDataSetChanged()
            }
        }

        fun bind(item: PresetTagModel, isSelected: Boolean) {
            binding.textSecondary.text = item.title
            binding.textSecondary.isSelected = isSelected
        }
    }
}
