/*
 * Shows a paged list of BannerV2Model items in refreshRecyclerView: PageListHelper ties together
 * the adapter, the view lifecycle owner and the fragment-scoped view model, and each resume asks
 * it to load more.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.common.recycler.PageListHelper
import com.galnelio.createmusic.createcenter.adapter.CreateCenterBannerAdapter
import com.galnelio.createmusic.createcenter.model.BannerV2Model
import com.galnelio.createmusic.createcenter.viewmodel.CreateCenterBannerViewModel
import com.galnelio.createmusic.databinding.FragmentCreateCenterBannerBinding

class CreateCenterBannerFragment: BaseFragment<FragmentCreateCenterBannerBinding>() {

    /**
     * Null until onInitData runs, so a resume before then does no loading.
     */
    private var pageListHelper: PageListHelper<*>? = null

    private val viewModel: CreateCenterBannerViewModel by viewModels()

    /**
     * Created once per fragment instance, so the same adapter goes to a new helper whenever the
     * view is rebuilt.
     */
    private val adapter = CreateCenterBannerAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentCreateCenterBannerBinding.inflate(inflater, container, false)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        pageListHelper = PageListHelper<BannerV2Model>(binding.refreshRecyclerView, adapter, viewLifecycleOwner, viewModel)
            .also { it.hasMore = true }
    }

    override fun onResumed(isFirstResume: Boolean) {
        // Runs on every resume, not only the first, because isFirstResume is not checked.
        pageListHelper?.tryLoadMore()
    }
}
