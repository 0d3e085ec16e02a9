/*
 * Shows a refreshable list of hot works whose sort type comes from the fragment arguments.
 * initView passes that type to the view model before creating the adapter and starting the first
 * refresh through BasicListHelper. loadData subscribes three playback events, each to an observer
 * with its own code. initListeners attaches item and child-click handlers. buildPlayList turns the
 * adapter rows into a play list.
 */
package com.galnelio.createmusic.home.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.databinding.FragmentHomeHotBinding
import com.galnelio.createmusic.home.adapter.HomeHotAdapter
import com.galnelio.createmusic.home.model.HotWorkModel
import com.galnelio.createmusic.home.viewmodel.HomeHotViewModel
import com.galnelio.createmusic.player.MusicModel
import com.galnelio.createmusic.player.event.PlayChangedEvent
import com.galnelio.createmusic.player.event.PlayProgressEvent
import com.galnelio.createmusic.player.event.PlaySwitchEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.analytics.MobclickAgent

class HomeHotFragment : BaseFragment<FragmentHomeHotBinding, HomeHotViewModel>() {

    lateinit var mAdapter: HomeHotAdapter

    val listType by lazy {
        // The fallback of 1 applies only when arguments is null. If a bundle exists without the
        // key, getInt returns 0.
        arguments?.getInt("sort_type") ?: 1
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeHotBinding {
        return FragmentHomeHotBinding.inflate(inflater)
    }

    override fun getViewModelClass(): Class<HomeHotViewModel> {
        return HomeHotViewModel::class.java
    }

    override fun initView(view: View) {
        // This is set before the refresh so the first request already uses the sort type.
        viewModel.sortType = listType
        mAdapter = HomeHotAdapter()
        binding.recyclerView.getRecyclerView().adapter = mAdapter
        BasicListHelper(binding.recyclerView, mAdapter, this, viewModel).refreshData()
    }

    override fun loadData() {
        LiveEventBus.get(PlayProgressEvent::class.java).observe(
            this, HomeHotEventObserver(this, 0)
        )
        LiveEventBus.get(PlaySwitchEvent::class.java).observe(
            this, HomeHotEventObserver(this, 1)
        )
        LiveEventBus.get(PlayChangedEvent::class.java).observe(
            this, HomeHotEventObserver(this, 2)
        )
    }

    override fun onResume() {
        super.onResume()
        // The page name is reported to analytics on every resume.
        MobclickAgent.onPageStart("社区首页_热门")
    }

    override fun initListeners(view: View) {
        super.initListeners(view)
        // mAdapter is lateinit, so this throws unless initView has already assigned it.
        mAdapter.setOnItemChildClickListener(HomeHotItemListener(this))
        mAdapter.setOnItemClickListener(HomeHotItemListener(this))
    }

    companion object {
        /**
         * This requires a non-null adapter in which every row is a HotWorkModel with a work set;
         * otherwise the cast or !! throws. The output keeps the adapter order, and an empty
         * adapter yields an empty list.
         */
        fun buildPlayList(adapter: BaseQuickAdapter<*, *>?): ArrayList<MusicModel> {
            val list = arrayListOf<MusicModel>()
            for (i in adapter!!.data.indices) {
                val hotWorkModel = adapter.data[i] as HotWorkModel
                list.add(MusicModel.fromWork(hotWorkModel.work!!))
            }
            return list
        }
    }
}
