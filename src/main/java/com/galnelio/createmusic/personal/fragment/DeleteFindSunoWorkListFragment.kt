/*
 * Shows a list from DeleteFindSunoWorkListViewModel in the shared list layout, with one lazily
 * built CommonExoplayer handed to the adapter so items can play audio. initView builds the adapter
 * around the player, attaches it and wires the list helper and child clicks. onPause pauses the
 * player and onDestroy releases it.
 */
package com.galnelio.createmusic.personal.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.databinding.FragmentCommonListBinding
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.personal.adapter.DeleteFindSunoWorkAdapter
import com.galnelio.createmusic.personal.viewmodel.DeleteFindSunoWorkListViewModel

class DeleteFindSunoWorkListFragment :
    BaseFragment<FragmentCommonListBinding, DeleteFindSunoWorkListViewModel>() {
    //播放器
    val player by lazy { CommonExoplayer(requireContext()) }
    private var adapter: DeleteFindSunoWorkAdapter? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ViewBinding {
        // Inflated with a null parent, so no layout params come from the container.
        return FragmentCommonListBinding.inflate(inflater, null, false)
    }

    override fun getViewModelClass(): Class<DeleteFindSunoWorkListViewModel> =
        DeleteFindSunoWorkListViewModel::class.java

    override fun initView(view: View) {
        super.initView(view)
        adapter = DeleteFindSunoWorkAdapter(player)
        viewBinding.recyclerView.recyclerView.adapter = adapter
        // The helper ties the list view, adapter, fragment and view model together and is not
        // kept.
        BasicListHelper(viewBinding.recyclerView, adapter, this, viewModel).markNoMore()
        adapter?.setOnItemChildClickListener(ProfileListClickHandler(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release is final: the lazy property keeps returning this same released player.
        player.release()
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }
}
