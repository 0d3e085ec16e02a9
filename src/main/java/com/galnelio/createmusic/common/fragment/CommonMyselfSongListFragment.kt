package com.galnelio.createmusic.common.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.adapter.CommonMyselfSongAdapter
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.common.viewmodel.CommonMyselfSongListViewModel
import com.galnelio.createmusic.databinding.FragmentCommonListBinding

/**
 * Lists the current user's songs; "key_type" picks created or collected and is shared by the
 * adapter and view model.
 */
class CommonMyselfSongListFragment :
    BaseFragment<FragmentCommonListBinding, CommonMyselfSongListViewModel>() {
    private var adapter: CommonMyselfSongAdapter? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding = FragmentCommonListBinding.inflate(inflater)

    override fun getViewModelClass(): Class<*> = CommonMyselfSongListViewModel::class.java

    override fun initView(view: View) {
        super.initView(view)
        // Null when the fragment has no arguments; then the when below matches no branch and taps
        // do nothing.
        val songListType = arguments?.getInt("key_type")
        adapter = CommonMyselfSongAdapter(songListType)
        viewModel.songListType = songListType
        viewBinding.refreshRecyclerView.recyclerView.adapter = adapter
        BasicListHelper(viewBinding.refreshRecyclerView, adapter, this, viewModel).refresh()
        // Safe casts skip any item that is not a SongInfo instead of crashing.
        adapter?.setOnItemChildClickListener { adapter, _, position ->
            when (songListType) {
                SongListType.TYPE_MY_CREATED -> {
                    (adapter.data[position] as? SongInfo)?.let { gotoMineSongViewer(mActivity, it) }
                }
                SongListType.TYPE_MY_COLLECT -> {
                    (adapter.data[position] as? SongInfo)
                        ?.let { gotoSongCollectViewer(mActivity, it) }
                }
            }
        }
    }


    override fun loadData() {
        // Each emission is appended, not replacing existing items, so a refresh relies on the
        // helper to clear the adapter.
        viewModel.songInfo.observe(this) { adapter?.addData(it) }
    }

    companion object
}
