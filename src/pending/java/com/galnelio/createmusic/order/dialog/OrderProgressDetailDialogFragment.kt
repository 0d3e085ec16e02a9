/*
 * Shows a bottom-sheet dialog that lists order progress steps as a vertical timeline. The steps
 * come from the fragment arguments. onInitListener inflates one row per step into layoutContent,
 * or reveals the empty text when there are none.
 */
package com.galnelio.createmusic.order.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.base.BaseBottomDialogFragment
import com.galnelio.createmusic.databinding.DialogFragmentOrderProgressDetailBinding
import com.galnelio.createmusic.databinding.ViewOrderProgressDetailItemBinding
import com.galnelio.createmusic.order.model.OrderProgressDetailModel

class OrderProgressDetailDialogFragment : BaseBottomDialogFragment<DialogFragmentOrderProgressDetailBinding>() {

    /**
     * Read once, on first access. requireArguments throws if no arguments were set, while a
     * missing key gives an empty list.
     */
    private val progressList: MutableList<OrderProgressDetailModel> by lazy {
        requireArguments().getParcelableArrayList<OrderProgressDetailModel>("key_progress_list") ?: mutableListOf()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogFragmentOrderProgressDetailBinding.inflate(inflater)
    }

    override fun onInitListener() {
        // Clears earlier rows so that a repeated call does not duplicate the timeline.
        binding.layoutContent.removeAllViews()
        progressList.forEachIndexed { index, model ->
            val itemBinding = ViewOrderProgressDetailItemBinding.inflate(LayoutInflater.from(requireContext()), binding.layoutContent, false)
            itemBinding.textTime.text = model.createTime.orEmpty()
            itemBinding.textMsg.text = model.msg.orEmpty()
            // First item hides the line above the node, last item the line below it
            itemBinding.viewTopLine.alpha = if (index == 0) 0f else 1f
            // With a single step, index 0 is also lastIndex, so both lines are hidden. Alpha 0
            // keeps their layout space.
            itemBinding.viewBottomLine.alpha = if (index == progressList.lastIndex) 0f else 1f
            binding.layoutContent.addView(itemBinding.root)
        }
        binding.textEmpty.isGone = progressList.isNotEmpty()
    }

    companion object

}
