/*
 * Shows a ranked list of works whose rows track the shared music player. The adapter's rows are
 * turned into a play queue in row order, so a clicked position indexes the same entry in that
 * queue. Player events arriving through LiveEventBus redraw either a single row or the whole list
 * so play-state icons stay current. Tapping a row opens the work detail screen with the full
 * queue, while tapping a row's play button either toggles playback or starts a new queue at that
 * row.
 */
package com.galnelio.createmusic.home.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.databinding.ViewCommonListBinding
import com.galnelio.createmusic.home.adapter.RankWorkListAdapter
import com.galnelio.createmusic.home.viewmodel.RankWorkListViewModel
import com.galnelio.createmusic.player.MusicModel
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.player.PlaybackQueueManager
import com.galnelio.createmusic.player.event.PlayChangedEvent
import com.galnelio.createmusic.player.event.PlayProgressEvent
import com.galnelio.createmusic.player.event.PlaySwitchEvent
import com.galnelio.createmusic.player.manager.PlayerMusicManager
import com.galnelio.createmusic.weight.RefreshRecyclerView
import com.galnelio.createmusic.work.activity.WorkDetailActivity
import com.jeremyliao.liveeventbus.LiveEventBus

class RankWorkListFragment : BaseFragment<ViewCommonListBinding, RankWorkListViewModel>() {

    val adapter = RankWorkListAdapter()

    /**
     * Builds the queue in adapter order, so index i in the result always corresponds to adapter
     * position i.
     */
    private fun collectMusicList(): ArrayList<MusicModel> {
        val list = ArrayList<MusicModel>()
        for (index in 0 until adapter.data.size) {
            val listData = adapter.data[index]
            val musicModel = MusicModel.fromWork(listData.work)
            list.add(musicModel)
        }
        return list
    }

    /**
     * All three observers are bound to this fragment's lifecycle, so they stop receiving events
     * once the fragment is destroyed.
     */
    override fun loadData() {
        LiveEventBus.get(PlayProgressEvent::class.java)
            .observe(this, object :
                Observer<PlayProgressEvent> {
                override fun onChanged(value: PlayProgressEvent) {
                    // A progress tick redraws only the first row whose work id equals the current
                    // music's id2, and then stops scanning; if nothing is playing, no row is
                    // touched.
                    for (index in 0 until adapter.data.size) {
                        val rankWorkModel = adapter.data[index]
                        val currentPlayModel = MusicPlaybackController.getCurrentMusic()
                        if (currentPlayModel != null && rankWorkModel.work.id == currentPlayModel.id2) {
                            adapter.notifyItemChanged(index)
                            break
                        }
                    }
                }
            })
        // A switch or change of track can affect any row, so the whole list is redrawn.
        LiveEventBus.get(PlaySwitchEvent::class.java)
            .observe(this, object : Observer<PlaySwitchEvent> {
                override fun onChanged(value: PlaySwitchEvent) {
                    adapter.notifyDataSetChanged()
                }
            })
        LiveEventBus.get(PlayChangedEvent::class.java)
            .observe(this, object : Observer<PlayChangedEvent> {
                override fun onChanged(value: PlayChangedEvent) {
                    adapter.notifyDataSetChanged()
                }
            })
    }

    override fun initListeners(view: View) {
        super.initListeners(view)
        // The detail screen receives the entire list as its queue, together with the tapped
        // position as the starting index.
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val list = collectMusicList()
                WorkDetailActivity.startWithQueue(requireContext(), list, position)
                adapter.notifyDataSetChanged()
            }
        })
        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // If the tapped row is already the current music, playback is toggled; otherwise a
                // new queue is built from the whole list and starts at this row.
                if (view.id == R.id.hollow_play_pause) {
                    val list = collectMusicList()
                    val currentMusic = list[position]
                    val currentPlayModel = MusicPlaybackController.getCurrentMusic()
                    if (currentPlayModel != null && PlayerMusicManager.isCurrentMusic(currentMusic)) {
                        if (MusicPlaybackController.isPlaying()) {
                            MusicPlaybackController.pause()
                        } else {
                            MusicPlaybackController.play()
                        }
                    } else {
                        val playList = list
                        PlaybackQueueManager.playQueue(playList, position)
                    }
                    // Redraws every row so the old and new play-state icons are both refreshed.
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    override fun initView(view: View) {
        super.initView(view)
        viewBinding.listView.recyclerView.adapter = adapter
        // The adapter is attached before the helper is created, and the first data load is
        // triggered immediately.
        BasicListHelper(viewBinding.listView, adapter, this@RankWorkListFragment, viewModel).refreshData()
    }


    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // The layout is inflated without a parent, and its root view is cast to
        // RefreshRecyclerView, which then serves as both arguments of the binding constructor.
        val view = inflater.inflate(R.layout.view_common_list, null, false)
            ?: throw NullPointerException("rootView")
        val refresh = view as RefreshRecyclerView
        return ViewCommonListBinding(refresh, refresh)
    }

    override fun getViewModelClass(): Class<RankWorkListViewModel> {
        return RankWorkListViewModel::class.java
    }
}
