/*
 * Shows one category's describe tags as wrapping chips in a RecyclerView, on a page hosted inside
 * a parent fragment. The tag list and the playing-tag key come from a view model owned by that
 * parent, so every tag page under it shares the same state. onInitData sets up the flexbox layout
 * and the adapter. onInitView passes each non-null tag list to CustomDescribeTagsCallback with
 * index 0 and sends playing-tag updates to the adapter.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.createcenter.adapter.CustomDescribeTagAdapter
import com.galnelio.createmusic.createcenter.view.DescribeTagLayoutManager
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicCustomDescribeViewModel
import com.galnelio.createmusic.databinding.FragmentCustomDescribeTagsBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent

/**
 * 描述标签内容
 */
class CustomDescribeTagsFragment : BaseFragment<FragmentCustomDescribeTagsBinding>() {
    /**
     * requireParentFragment throws if this fragment is not the child of another fragment, so it
     * must be added through a parent's child fragment manager.
     */
    val viewModelLazy by viewModels<AiMusicCustomDescribeViewModel>(ownerProducer = { requireParentFragment() })
    companion object {
        private const val ARG_CATEGORY_ID = "category_id"
    }

    /** A tap on a chip adds/removes the tag (callback 1); its play icon previews it (callback 2). */
    val adapter = CustomDescribeTagAdapter(
        CustomDescribeTagsCallback(this, 1),
        CustomDescribeTagsCallback(this, 2)
    )

    /** The category this page shows; empty when the argument is missing. */
    @get:JvmName("categoryIdValue")
    val categoryId: String get() = getCategoryId()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCustomDescribeTagsBinding {
        return FragmentCustomDescribeTagsBinding.inflate(inflater, container, false)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        binding.recyclerView.apply {
            layoutManager = DescribeTagLayoutManager(requireContext()).apply {
                // Row direction with wrapping and start alignment makes chips flow left to right
                // and break onto a new line when the width runs out.
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
            }
            adapter = this@CustomDescribeTagsFragment.adapter
        }
    }

    override fun onInitView() {
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again for each new view.
        viewModelLazy.tagListView.observe(viewLifecycleOwner) { list ->
            if (list != null) CustomDescribeTagsCallback(this, 0).invoke(list)
        }
        // optimizeResult holds the key of the tag whose preview is playing.
        viewModelLazy.optimizeResult.observe(viewLifecycleOwner, adapter::setPlayingTag)
    }

    override fun onDestroyView() {
        // The adapter is a field that outlives the view. Clearing it here lets the old
        // RecyclerView be released instead of staying referenced through the adapter.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    fun getCategoryId() = arguments?.getString(ARG_CATEGORY_ID) ?: ""

}
