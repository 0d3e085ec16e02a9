/*
 * Shows the ranking boards and fetches their data from the rank API. loadData sends the response
 * through a BaseObserver into RankListCallback, which holds the view model. The fragment then
 * observes the view model's rankList and passes each emitted model to a SharedCallbackFunction
 * bound to this fragment. initListeners gives the seven boards and the two rule texts
 * HomeRankClickListeners with codes 0 to 8, and gives pull-to-refresh a DelegatingClickListener.
 */
package com.galnelio.createmusic.home.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.room.SharedCallbackFunction
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.databinding.FragmentHomeRankBinding
import com.galnelio.createmusic.home.activity.DelegatingClickListener
import com.galnelio.createmusic.home.model.RankListModel
import com.galnelio.createmusic.home.viewmodel.HomeRankViewModel
import com.galnelio.createmusic.home.viewmodel.RankListCallback
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

/**
 * 榜单: the work, lyric and song boards and the singer, lyricist, composer and AI singer boards,
 * each opening its full ranking; pull to refresh reloads rank/getRankList.
 */
class HomeRankFragment : BaseFragment<FragmentHomeRankBinding, HomeRankViewModel>() {
    override fun getViewModelClass() = HomeRankViewModel::class.java

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHomeRankBinding.inflate(inflater)

    override fun loadData() {
        // Both observers use the fragment as lifecycle owner, so they stop receiving values once
        // the fragment is destroyed.
        ApiUtil.getRankApi().getRankList().observe(this, BaseObserver(RankListCallback(viewModel)))
        // A new function object is created for every emission, and it receives the whole
        // RankListModel.
        viewModel.rankList.observe(this) { list: RankListModel -> SharedCallbackFunction(this, 24).invoke(list) }
    }

    override fun initListeners(view: View) {
        // The base listeners are set up first, and the handlers below are added after them.
        super.initListeners(view)
        viewBinding.apply {
            // Each board opens its full ranking; the codes follow HomeRankClickListener.
            workRankView.setOnClickListener(HomeRankClickListener(this@HomeRankFragment, 0))
            lyricRankView.setOnClickListener(HomeRankClickListener(this@HomeRankFragment, 1))
            songRankView.setOnClickListener(HomeRankClickListener(this@HomeRankFragment, 2))
            singerRankView.setOnClickListener(HomeRankClickListener(this@HomeRankFragment, 3))
            lyricistRankView.setOnClickListener(HomeRankClickListener(this@HomeRankFragment, 4))
            composerRankView.setOnClickListener(HomeRankClickListener(this@HomeRankFragment, 5))
            aiSingerRankView.setOnClickListener(HomeRankClickListener(this@HomeRankFragment, 6))
            // The two rule links reuse the board listener type with codes 7 and 8, so that one
            // class dispatches all nine targets.
            rankRuleText.setOnClickListener(HomeRankClickListener(this@HomeRankFragment, 7))
            userRankRuleText.setOnClickListener(HomeRankClickListener(this@HomeRankFragment, 8))

            // The refresh gesture is routed through the same delegating listener type, here with
            // code 0.
            refreshLayout.setOnRefreshListener(DelegatingClickListener(this@HomeRankFragment, 0))
        }
    }
}
