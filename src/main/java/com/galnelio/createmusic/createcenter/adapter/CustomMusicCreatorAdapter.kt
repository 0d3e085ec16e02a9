/*
 * Lists creators with name, description, circular avatar and a state icon. When isSelectable is
 * true, the row whose id equals selectedId is marked selected and gets the selected icon;
 * otherwise every row shows a forward icon. Taps only go to onCreatorClick: the adapter never
 * changes selectedId itself, so the host must set it and refresh the affected rows.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.CustomMusicCreator
import com.galnelio.createmusic.databinding.ItemCustomMusicCreatorBinding

class CustomMusicCreatorAdapter(
    private val isSelectable: Boolean,
    val onCreatorClick: (CustomMusicCreator) -> Unit
) : BaseQuickAdapter<CustomMusicCreator, CustomMusicCreatorAdapter.VH>() {

    /**
     * Id of the chosen creator; ignored entirely when isSelectable is false.
     */
    var selectedId: String? = null

    class VH private constructor(val binding: ItemCustomMusicCreatorBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(group: ViewGroup) : this(ItemCustomMusicCreatorBinding.inflate(android.view.LayoutInflater.from(group.context), group, false))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: CustomMusicCreator?) {
        val creator = item ?: return
        val binding = holder.binding
        binding.nameText.text = creator.name
        binding.descriptionText.text = creator.description
        // The view's selected state is only set in selectable mode, so non-selectable lists never
        // draw a selected row.
        val selected = isSelectable && creator.id == selectedId
        binding.root.isSelected = selected
        binding.stateIcon.setImageResource(
            when {
                !isSelectable -> R.drawable.ic_music_creator_next

                creator.id == selectedId -> R.drawable.ic_music_creator_selected

                else -> R.drawable.ic_music_creator_unselected
            }
        )
        Glide.with(binding.avatarImage)
            .load(creator.cover.ifBlank { null })
            .circleCrop()
            .into(binding.avatarImage)
        binding.root.setOnClickListener { onCreatorClick(creator) }
    }
}
