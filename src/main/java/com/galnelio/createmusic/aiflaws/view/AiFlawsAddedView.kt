/*
 * Lists added flaws in a vertical RecyclerView under a header that shows their count. The whole
 * view hides itself when given an empty list. The host feeds data through submitItems and assigns
 * the edit and delete callbacks.
 */
package com.galnelio.createmusic.aiflaws.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnelio.createmusic.aiflaws.adapter.AiFlawsMarkAdapter
import com.galnelio.createmusic.aiflaws.model.AiFlawsItem
import com.galnelio.createmusic.databinding.ViewAiFlawsAddedBinding

class AiFlawsAddedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var onEditItem: ((AiFlawsItem) -> Unit)? = null
    var onDeleteItem: ((AiFlawsItem) -> Unit)? = null

    private val binding: ViewAiFlawsAddedBinding
    /**
     * Property initializers run before init, so the adapter exists when init attaches it to the
     * RecyclerView.
     */
    private val adapter = AiFlawsMarkAdapter(
        AiFlawsAddedItemCallback(this, 0),
        AiFlawsAddedItemCallback(this, 1)
    )

    init {
        binding = ViewAiFlawsAddedBinding.inflate(LayoutInflater.from(context), this, true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    fun submitItems(items: List<AiFlawsItem>) {
        adapter.submitList(items)
        // Visibility and header follow the list size. An empty list hides the view, and three
        // items put 3 in the header.
        visibility = if (items.isNotEmpty()) VISIBLE else GONE
        binding.textView.text = "已添加瑕疵（${items.size}）"
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
