/*
 * Shows one creator category as a paged list inside a tab, and ties each row's highlight and tap
 * to a creator selection held by the host activity. The category string comes from the fragment
 * arguments, where both the lazy category and the list view model read it. The adapter is built
 * once per fragment instance and outlives its views, so onDestroyView detaches it and drops the
 * page helper. A load attempt is made on every resume.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.common.recycler.PageListHelper
import com.galnelio.createmusic.createcenter.adapter.CustomMusicCreatorAdapter
import com.galnelio.createmusic.createcenter.model.CustomMusicCreator
import com.galnelio.createmusic.createcenter.viewmodel.CustomMusicCreatorListViewModel
import com.galnelio.createmusic.createcenter.viewmodel.CustomMusicCreatorViewModel
import com.galnelio.createmusic.databinding.FragmentCustomMusicCreatorBinding

/**
 * One tab of CustomMusicCreatorActivity: the creators of one category ("professional" or
 * "premium"). Tapping a creator selects it in the activity's view model (CustomMusicCreatorLambda
 * kind 1); the highlight follows the activity's selection (kind 0).
 */
class CustomMusicCreatorFragment :
    BaseFragment<FragmentCustomMusicCreatorBinding>() {

    companion object {
        /**
         * Bundle key for the category, shared by newInstance and any reader of the arguments.
         */
        private const val ARG_CATEGORY = "creator_category"

        /** [category] also reaches CustomMusicCreatorListViewModel through the saved state. */
        @JvmStatic
        fun newInstance(category: String): CustomMusicCreatorFragment =
            CustomMusicCreatorFragment().apply { arguments = bundleOf(ARG_CATEGORY to category) }
    }

    /**
     * Scoped to the host activity, so every category tab observes and changes the same selection.
     */
    @JvmField
    val viewModel: Lazy<CustomMusicCreatorViewModel> = activityViewModels()

    /** This tab's category (CustomCreatorCallback kind 0). */
    @JvmField
    val category: Lazy<String> = lazy { CustomCreatorCallback(this, 0).invoke() as String }

    /** Built once with the category's "allowed" flag (CustomCreatorCallback kind 1). */
    @JvmField
    val adapter: Lazy<CustomMusicCreatorAdapter> =
        lazy { CustomCreatorCallback(this, 1).invoke() as CustomMusicCreatorAdapter }

    /**
     * Null until onInitData and again after onDestroyView, so onResumed does nothing while no view
     * exists.
     */
    private var pageListHelper: PageListHelper<CustomMusicCreator>? = null

    /**
     * Scoped to this fragment, so each tab keeps its own pages.
     */
    private val listViewModel by viewModels<CustomMusicCreatorListViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentCustomMusicCreatorBinding.inflate(inflater, container, false)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        binding.refreshRecyclerView.recyclerView.let { rv ->
            val horizontalPadding = rv.resources.getDimensionPixelSize(R.dimen.dimen_10_dp)
            val verticalPadding = rv.resources.getDimensionPixelSize(R.dimen.dimen_6_dp)
            rv.setPadding(
                horizontalPadding,
                verticalPadding,
                horizontalPadding,
                verticalPadding
            )
            // Lets rows scroll through the padded edge instead of being clipped at it.
            rv.clipToPadding = false
            pageListHelper = PageListHelper(binding.refreshRecyclerView, adapter.value, viewLifecycleOwner, listViewModel)
            // Set before the first tryLoadMore call in onResumed.
            pageListHelper?.hasMore = true
        }
    }

    override fun onInitView() {
        // Bound to the view lifecycle, so the observer goes away with the view and a recreated
        // view registers a fresh one.
        viewModel.value.selectedCreator.observe(viewLifecycleOwner, CustomMusicCreatorLambda(this, 0)::invoke)
    }

    override fun onResumed(isFirstResume: Boolean) {
        pageListHelper?.tryLoadMore()
    }

    override fun onDestroyView() {
        pageListHelper = null
        // The adapter lives on in the fragment, so it is detached here to keep the destroyed
        // RecyclerView from staying attached to it.
        binding.refreshRecyclerView.recyclerView.adapter = null
        super.onDestroyView()
    }
}
