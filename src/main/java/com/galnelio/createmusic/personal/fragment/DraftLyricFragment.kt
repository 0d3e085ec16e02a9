/*
 * Shows lyric drafts from DraftLyricViewModel in the shared list layout. onInitData attaches the
 * adapter and wires pull-to-refresh, item click and long click to DraftLyricListListener.
 * onInitView feeds lyricProjects into DraftListLoadCallback. onResume reloads the data every time
 * the fragment resumes. onDestroyView detaches the adapter.
 */
package com.galnelio.createmusic.personal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.databinding.FragmentCommonListBinding
import com.galnelio.createmusic.personal.adapter.DraftLyricAdapter
import com.galnelio.createmusic.personal.viewmodel.DraftLyricViewModel

/**
 * 作词草稿列表
 * */
class DraftLyricFragment : BaseFragment<FragmentCommonListBinding>() {
    /**
     * Scoped to this fragment through viewModels, so it survives view recreation.
     */
    val viewModelLazy by viewModels<DraftLyricViewModel>()

    val draftLyricAdapter = DraftLyricAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCommonListBinding {
        return FragmentCommonListBinding.inflate(inflater, container, false)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        binding.recyclerView.recyclerView.adapter = draftLyricAdapter
        //设置监听
        binding.recyclerView.refreshLayout.setOnRefreshListener(DraftLyricListListener(this))
        // Three separate listener instances are created, one for each setter.
        draftLyricAdapter.setOnItemClickListener(DraftLyricListListener(this))
        draftLyricAdapter.setOnItemLongClickListener(DraftLyricListListener(this))
    }

    override fun onInitView() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModelLazy.lyricProjects.observe(viewLifecycleOwner, Observer(DraftListLoadCallback(this, 0)))
    }

    override fun onResume() {
        super.onResume()
        //加载数据
        viewModelLazy.loadData()
    }

    override fun onDestroyView() {
        // The adapter field outlives the view, so it is detached before the view is torn down.
        binding.recyclerView.recyclerView.adapter = null
        super.onDestroyView()
    }

}
