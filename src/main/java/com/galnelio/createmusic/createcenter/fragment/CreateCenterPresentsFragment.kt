/*
 * Shows a paged list of presents in a refreshable recycler view, backed by
 * CreateCenterPresentsViewModel. The page helper is built in onInitData and asked for more data on
 * every resume. Unlike the hot news screen, the click listener only exposes the fragment and
 * defines no click action here.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.common.recycler.PageListHelper
import com.galnelio.createmusic.createcenter.adapter.CreateCenterPresentsAdapter
import com.galnelio.createmusic.createcenter.model.PresentsModel
import com.galnelio.createmusic.createcenter.viewmodel.CreateCenterPresentsViewModel
import com.galnelio.createmusic.databinding.FragmentCreateCenterPresentsBinding

class CreateCenterPresentsFragment : BaseFragment<FragmentCreateCenterPresentsBinding>() {

    private val viewModelLazy by viewModels<CreateCenterPresentsViewModel>()

    /**
     * Stays null until onInitData, so onResumed does nothing before that.
     */
    var pageListHelper: PageListHelper<*>? = null

    private val adapter =
        CreateCenterPresentsAdapter(object : CreateCenterPresentsAdapter.OnPresentsClickListener {
            override val fragment get() = this@CreateCenterPresentsFragment
        })

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // The container is not passed to inflate.
        return FragmentCreateCenterPresentsBinding.inflate(inflater)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        pageListHelper = PageListHelper<PresentsModel>(
            binding!!.refreshRecyclerView,
            adapter, viewLifecycleOwner, viewModelLazy
        ).also {
            // Set to true before any page is loaded.
            it.hasMore = true
        }
    }

    override fun onResumed(isFirstResumed: Boolean) {
        pageListHelper?.tryLoadMore()
    }
}
