/*
 * Lists AiFlawsType options as text chips and marks the one whose id equals selectedId as selected
 * and bold.
 */
package com.galnelio.createmusic.aiflaws.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.aiflaws.model.AiFlawsType
import com.galnelio.createmusic.databinding.ItemAiFlawsTypeBinding
import com.galnelio.createmusic.home.adapter.DispatchClickListener

class AiFlawsTypeAdapter(
    val onSelected: (AiFlawsType) -> Unit,
) : BaseQuickAdapter<AiFlawsType, AiFlawsTypeAdapter.VH>() {
    /**
     * This is read only during binding, so changing it does not restyle visible rows until they
     * are bound again.
     */
    var selectedId: String = ""

    class VH(
        val binding: ItemAiFlawsTypeBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: VH, position: Int, item: AiFlawsType?) {
        val type = item ?: return
        holder.binding.textSecondary.text = type.title
        val isSelected = type.id == selectedId
        holder.binding.textSecondary.isSelected = isSelected
        /**
         * Both the selected state and the typeface are set on every bind, so a recycled view drops
         * the bold style when it shows an unselected type.
         */
        holder.binding.textSecondary.setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
        holder.binding.textSecondary.setOnClickListener(DispatchClickListener(this, type, 17))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding = ItemAiFlawsTypeBinding.inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }
}
