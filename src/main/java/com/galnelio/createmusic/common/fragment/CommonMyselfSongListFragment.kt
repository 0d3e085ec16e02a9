/*
 * Lists the user's own songs for a list type read from the arguments, passing that type to both
 * the adapter and the view model before BasicListHelper starts the first load. A child click on a
 * type-1 list sends a recovery request and drops the row; any other type invokes
 * SharedCallbackFunction with a SongInfoModel wrapping the item and an empty list. loadData
 * appends every SongModel that the view model's songInfo emits.
 */
package com.galnelio.createmusic.common.fragment

import com.galnelio.createmusic.basemodel.SongInfoModel
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.ApiUtil
import androidx.room.SharedCallbackFunction
import com.galnelio.createmusic.basemodel.SongModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.adapter.CommonMyselfSongAdapter
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.common.viewmodel.CommonMyselfSongListViewModel
import com.galnelio.createmusic.databinding.FragmentCommonListBinding

class CommonMyselfSongListFragment :
    BaseFragment<FragmentCommonListBinding, CommonMyselfSongListViewModel>() {
    private var adapter: CommonMyselfSongAdapter? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding = FragmentCommonListBinding.inflate(inflater)

    override fun getViewModelClass(): Class<CommonMyselfSongListViewModel> = CommonMyselfSongListViewModel::class.java

    override fun initView(view: View) {
        super.initView(view)
        // Null without an arguments bundle and 0 for a missing key; neither equals 1, so both use
        // the else branch.
        val songListType = arguments?.getInt("key_type")
        adapter = CommonMyselfSongAdapter(songListType)
        viewModel.listType = songListType
        viewBinding.refreshRecyclerView.recyclerView.adapter = adapter
        // Built only to wire the list and run refreshData once; no reference to the helper is
        // kept.
        BasicListHelper(viewBinding.refreshRecyclerView, adapter, this, viewModel).refreshData()
        adapter?.setOnItemChildClickListener { adapter, _, position ->
            val item = adapter.data[position] as? SongModel ?: return@setOnItemChildClickListener
            if (songListType == 1) {
                // 找回: the deleted item is restored and leaves this list.
                ApiUtil.getSongApi().recoverySong(item.id).observe(this, BaseObserver(CommonMyselfSongListViewModel.RecoverySong1()))
                // Removal happens right away, not after the recovery response; the next reload
                // shows the server's state.
                adapter.remove(position)
            } else {
                // The copyright list opens the copyright application for the item.
                SharedCallbackFunction(this, 10).invoke(SongInfoModel(item, arrayListOf()))
            }
        }
    }


    override fun loadData() {
        // Bound to this fragment's lifecycle; non-SongModel values are skipped, and repeated
        // emissions each add another row.
        viewModel.songInfo.observe(this) { (it as? SongModel)?.let { m -> adapter?.addData(m) } }
    }

    companion object
}
