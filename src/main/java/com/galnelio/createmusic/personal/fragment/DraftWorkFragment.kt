/*
 * Shows a pull-to-refresh list of draft works with the same wiring as the song drafts list. The
 * adapter starts empty and maps item types 1 and 2 to the same layout. onInitData attaches it and
 * registers DraftWorkListListener for refresh, click and long click, and onInitView routes
 * draftsLiveData into DraftListLoadCallback with type 2. Every onResume reloads the drafts,
 * passing a Context.
 */
package com.galnelio.createmusic.personal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.databinding.FragmentCommonListBinding
import com.galnelio.createmusic.personal.adapter.DraftWorkAdapter
import com.galnelio.createmusic.personal.viewmodel.DraftWorkViewModel

class DraftWorkFragment : BaseFragment<FragmentCommonListBinding>() {

    val draftList: ArrayList<Any> = arrayListOf()

    val viewModel by viewModels<DraftWorkViewModel>()
    /**
     * Both item types use item_draft_work, so they differ only in how the adapter binds them.
     */
    val adapter = DraftWorkAdapter(arrayListOf()).apply {
        addItemType(1, R.layout.item_draft_work)
        addItemType(2, R.layout.item_draft_work)
    }

    override fun createBinding(inflater: LayoutInflater, root: ViewGroup?): FragmentCommonListBinding {
        return FragmentCommonListBinding.inflate(inflater, root, false)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        binding.recyclerView.recyclerView.adapter = adapter
        // Each registration creates its own DraftWorkListListener instance, all pointing back to
        // this fragment.
        binding.recyclerView.refreshLayout.setOnRefreshListener(DraftWorkListListener(this))
        adapter.setOnItemClickListener(DraftWorkListListener(this))
        adapter.setOnItemLongClickListener(DraftWorkListListener(this))
    }

    override fun onInitView() {
        viewModel.draftsLiveData.observe(viewLifecycleOwner, DraftListLoadCallback(this, 2)::invoke)
    }

    override fun onResume() {
        super.onResume()
        // requireContext throws when the fragment is detached, but it is attached during onResume.
        viewModel.loadData(requireContext())
    }

    override fun onDestroyView() {
        // Cleared before super because the adapter field outlives the destroyed view.
        binding.recyclerView.recyclerView.adapter = null
        super.onDestroyView()
    }
}
