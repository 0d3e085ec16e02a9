/*
 * Shows a list of AiFlawsItem marks with their formatted time, title and message, and hands each
 * row's actions back through the two callbacks passed in.
 */
package com.galnelio.createmusic.aiflaws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.aiflaws.model.AiFlawsItem
import com.galnelio.createmusic.aiflaws.model.aiFlawsTimeText
import com.galnelio.createmusic.aiflaws.view.AiFlawsAddedItemCallback
import com.galnelio.createmusic.databinding.ItemAiFlawsMarkBinding

class AiFlawsMarkAdapter(
    val onEdit: AiFlawsAddedItemCallback,
    val onDelete: AiFlawsAddedItemCallback,
) : BaseQuickAdapter<AiFlawsItem, AiFlawsMarkAdapter.VH>() {
    class VH(
        val binding: ItemAiFlawsMarkBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: VH, position: Int, item: AiFlawsItem?) {
        /**
         * A null item leaves the recycled row showing whatever it was last bound to.
         */
        val marker = item ?: return
        holder.binding.textTime.text = marker.time.aiFlawsTimeText()
        holder.binding.textTitle.text = marker.title
        holder.binding.textMessage.text = marker.message
        /**
         * Listeners are set again on every bind so a recycled row reports the marker it now shows;
         * tapping the row and tapping the edit button both go to onEdit.
         */
        holder.binding.root.setOnClickListener { onEdit(marker) }
        holder.binding.buttonDelete.setOnClickListener { onDelete(marker) }
        holder.binding.buttonEdit.setOnClickListener { onEdit(marker) }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding = ItemAiFlawsMarkBinding.inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }
}
