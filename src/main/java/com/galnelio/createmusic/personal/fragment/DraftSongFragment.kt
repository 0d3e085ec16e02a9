/*
 * Shows a pull-to-refresh list of draft song projects whose adapter shares an ExoMediaPlayer with
 * the fragment. onInitData creates the player, attaches the adapter and registers
 * DraftSongListListener for refresh, item click and long click. onInitView observes
 * songProjectsLiveData through DraftListLoadCallback with type 1, and onResume reloads the data
 * each time the fragment returns to the foreground.
 */
package com.galnelio.createmusic.personal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.databinding.FragmentCommonListBinding
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer
import com.galnelio.createmusic.personal.adapter.DraftSongAdapter
import com.galnelio.createmusic.personal.viewmodel.DraftSongViewModel

class DraftSongFragment : BaseFragment<FragmentCommonListBinding>() {

    /**
     * The player is a field, so it lives as long as the fragment rather than its view.
     */
    private val player = ExoMediaPlayer(10)
    val viewModel by viewModels<DraftSongViewModel>()
    val adapter = DraftSongAdapter(player)

    override fun createBinding(inflater: LayoutInflater, root: ViewGroup?): FragmentCommonListBinding {
        return FragmentCommonListBinding.inflate(inflater, root, false)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        player.createPlayer()
        binding.recyclerView.recyclerView.adapter = adapter
        binding.recyclerView.refreshLayout.setOnRefreshListener(DraftSongListListener(this))
        adapter.setOnItemClickListener(DraftSongListListener(this))
        adapter.setOnItemLongClickListener(DraftSongListListener(this))
    }

    override fun onInitView() {
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed;
        // DraftWorkFragment passes 2 to the same callback class.
        viewModel.songProjectsLiveData.observe(viewLifecycleOwner, DraftListLoadCallback(this, 1)::invoke)
    }

    override fun onResume() {
        super.onResume()
        // Loading on every resume keeps the list current after returning from another screen.
        viewModel.loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released in onDestroy to match the player's fragment-wide lifetime.
        player.release()
    }

    override fun onDestroyView() {
        // The adapter field outlives the view, so it is detached before super so the RecyclerView
        // is not kept alive through it.
        binding.recyclerView.recyclerView.adapter = null
        super.onDestroyView()
    }
}
