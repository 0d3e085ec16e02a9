/*
 * Lists the user's own lyrics for a list type read from the arguments, passing that type to both
 * the adapter and the view model before BasicListHelper starts the first load. A child click on a
 * type-1 list sends a recovery request and drops the row; any other type invokes
 * SharedCallbackFunction with a LyricInfoModel wrapping the item and an empty list. loadData
 * appends every LyricModel that the view model's lyricInfo emits.
 */
package com.galnelio.createmusic.common.fragment

import com.galnelio.createmusic.basemodel.lyric.LyricInfoModel
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.ApiUtil
import androidx.room.SharedCallbackFunction
import com.galnelio.createmusic.basemodel.LyricModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.adapter.CommonMyselfLyricAdapter
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.common.viewmodel.CommonMyselfLyricListViewModel
import com.galnelio.createmusic.databinding.FragmentCommonListBinding

class CommonMyselfLyricListFragment :
    BaseFragment<FragmentCommonListBinding, CommonMyselfLyricListViewModel>() {
    private var adapter: CommonMyselfLyricAdapter? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding = FragmentCommonListBinding.inflate(inflater)

    override fun getViewModelClass(): Class<CommonMyselfLyricListViewModel> = CommonMyselfLyricListViewModel::class.java

    override fun initView(view: View) {
        super.initView(view)
        // Null when there is no arguments bundle and 0 when the key is missing; both take the else
        // branch below.
        val lyricListType = arguments?.getInt("key_type")
        adapter = CommonMyselfLyricAdapter(lyricListType)
        viewModel.listType = lyricListType
        viewBinding.refreshRecyclerView.recyclerView.adapter = adapter
        // The helper is not kept; it is built only to wire the list and trigger refreshData once.
        BasicListHelper(viewBinding.refreshRecyclerView, adapter, this, viewModel).refreshData()
        adapter?.setOnItemChildClickListener { adapter, _, position ->
            val item = adapter.data[position] as? LyricModel ?: return@setOnItemChildClickListener
            if (lyricListType == 1) {
                // 找回: the deleted item is restored and leaves this list.
                ApiUtil.getLyricApi().recoveryLyric(item.id).observe(this, BaseObserver(CommonMyselfLyricListViewModel.RecoveryLyric1()))
                // The row goes at once, before the recovery response arrives; a later reload
                // reflects what the server holds.
                adapter.remove(position)
            } else {
                // The copyright list opens the copyright application for the item.
                SharedCallbackFunction(this, 9).invoke(LyricInfoModel(item, arrayListOf()))
            }
        }
    }

    override fun loadData() {
        // The observer follows this fragment's lifecycle, and each emission is appended without
        // checking for an existing copy.
        viewModel.lyricInfo.observe(this) { (it as? LyricModel)?.let { m -> adapter?.addData(m) } }
    }

    companion object
}
