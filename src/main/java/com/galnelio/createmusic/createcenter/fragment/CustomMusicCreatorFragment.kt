package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.common.recycler.PageListHelper
import com.galnelio.createmusic.createcenter.adapter.CustomMusicCreatorAdapter
import com.galnelio.createmusic.createcenter.adapter.CustomMusicCreatorCreateHeaderAdapter
import com.galnelio.createmusic.createcenter.viewmodel.CustomMusicCreatorListViewModel
import com.galnelio.createmusic.createcenter.viewmodel.CustomMusicCreatorViewModel
import com.galnelio.createmusic.databinding.FragmentCustomMusicCreatorBinding

class CustomMusicCreatorFragment :
    BaseFragment<FragmentCustomMusicCreatorBinding>() {

    companion object

    /**
     * Shared with the host activity, so the selected creator is the same instance other fragments
     * of that activity see.
     */
    private val viewModel by activityViewModels<CustomMusicCreatorViewModel>()

    private var pageListHelper: PageListHelper<*>? = null

    /**
     * Scoped to this fragment, so the paged list state is dropped with the fragment rather than
     * kept by the activity.
     */
    private val listViewModel by viewModels<CustomMusicCreatorListViewModel>()

    private val listAdapter by lazy {
        CustomMusicCreatorCreateHeaderAdapter().apply {
            itemClickListener = { pos, item -> }
        }
    }

    private val adapter by lazy {
        CustomMusicCreatorAdapter()
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return FragmentCustomMusicCreatorBinding.inflate(inflater, parent, false)
    }

    override fun onInitData(bundle: Bundle?) {
        binding.refreshRecyclerView.recyclerView.let { rv ->
            val horizontalPadding = rv.resources.getDimensionPixelSize(R.dimen.dimen_10_dp)
            val verticalPadding = rv.resources.getDimensionPixelSize(R.dimen.dimen_6_dp)
            rv.setPadding(
                horizontalPadding,
                verticalPadding,
                horizontalPadding,
                verticalPadding
            )
            // Lets items scroll under the padding instead of being cut off at the padded edge.
            rv.clipToPadding = false
            pageListHelper = PageListHelper(binding.refreshRecyclerView, adapter, viewLifecycleOwner, listViewModel)
            // Set before the first resume so tryLoadMore has a page to fetch.
            pageListHelper?.hasMore = true
        }
    }

    override fun onInitView() {
        viewModel.selectedCreator.observe(viewLifecycleOwner) {

        }
    }

    /**
     * Runs on every resume, not only the first, so returning to the screen asks for another page.
     */
    override fun onResumed(firstResume: Boolean) {
        pageListHelper?.tryLoadMore()
    }

    override fun onDestroyView() {
        // Cleared before the view goes so no helper keeps the destroyed RecyclerView and lifecycle
        // owner.
        pageListHelper = null
        // Detaching the adapter lets the RecyclerView release its views while the lazy adapter
        // outlives this view.
        binding.refreshRecyclerView.recyclerView.adapter = null
        super.onDestroyView()
    }

}
