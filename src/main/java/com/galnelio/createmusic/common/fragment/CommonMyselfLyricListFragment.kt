package com.galnelio.createmusic.common.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.adapter.CommonMyselfLyricAdapter
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.common.viewmodel.CommonMyselfLyricListViewModel
import com.galnelio.createmusic.databinding.FragmentCommonListBinding

/**
 * Lists the current user's lyrics; "key_type" picks created or collected and is shared by the
 * adapter and view model.
 */
class CommonMyselfLyricListFragment :
    BaseFragment<FragmentCommonListBinding, CommonMyselfLyricListViewModel>() {
    private var adapter: CommonMyselfLyricAdapter? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding = FragmentCommonListBinding.inflate(inflater)

    override fun getViewModelClass(): Class<*> = CommonMyselfLyricListViewModel::class.java

    override fun initView(view: View) {
        super.initView(view)
        // Null when the fragment has no arguments; then neither click branch matches and taps do
        // nothing.
        val lyricListType = arguments?.getInt("key_type")
        adapter = CommonMyselfLyricAdapter(lyricListType)
        viewModel.lyricListType = lyricListType
        viewBinding.refreshRecyclerView.recyclerView.adapter = adapter
        // The first refresh is started here, while items only reach the adapter through the
        // observer registered in loadData.
        BasicListHelper(viewBinding.refreshRecyclerView, adapter, this, viewModel).refresh()
        // Safe casts skip any item that is not a LyricInfo instead of crashing.
        adapter?.setOnItemChildClickListener { adapter, _, position ->
            if (lyricListType == LyricListType.TYPE_MY_CREATED) {
                (adapter.data[position] as? LyricInfo)?.let { gotoMineLyricViewer(mActivity, it) }
            } else if (lyricListType == LyricListType.TYPE_MY_COLLECT) {
                (adapter.data[position] as? LyricInfo)?.let { gotoLyricCollectViewer(mActivity, it) }
            }
        }
    }

    override fun loadData() {
        // Each emission is appended, not replacing existing items, so a refresh relies on the
        // helper to clear the adapter.
        viewModel.lyricInfo.observe(this) { adapter?.addData(it) }
    }

    companion object
}
