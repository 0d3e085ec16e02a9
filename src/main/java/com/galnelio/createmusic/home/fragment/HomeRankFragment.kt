package com.galnelio.createmusic.home.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.databinding.FragmentHomeRankBinding
import com.galnelio.createmusic.home.viewmodel.HomeRankViewModel

class HomeRankFragment : BaseFragment<FragmentHomeRankBinding, HomeRankViewModel>() {
    override fun getViewModelClass() = HomeRankViewModel::class.java

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHomeRankBinding.inflate(inflater)

    override fun loadData() {
        // Loading starts before observing; if rankList already holds a value, the observer still
        // receives it on attach.
        viewModel.getRankList()
        // Expects at least nine entries: each item reads a fixed position, so a shorter list
        // throws IndexOutOfBounds.
        viewModel.rankList.observe(this) { list ->
            with(viewBinding) {
                itemOne.setData(list[0].original_image, list[0].name)
                itemTwo.setData(list[1].original_image, list[1].name)
                itemThree.setData(list[2].original_image, list[2].name)
                itemFour.setData(list[3].original_image, list[3].name, list[3].text)
                itemFive.setData(list[4].original_image, list[4].name, list[4].text)
                // The sixth item takes x and y instead of a name, unlike the others.
                itemSix.setData(list[5].original_image, list[5].x, list[5].y, list[5].text)
                itemSeven.setData(list[6].original_image, list[6].name)
                itemEight.setData(list[7].original_image, list[7].name)
                itemNine.setData(list[8].original_image, list[8].name)
            }
        }
    }

    override fun initListeners(view: View) {
        super.initListeners(view)
        viewBinding.apply {
            // Each item opens its own screen with a fixed key and id 0.
            itemOne.setOnClickListener { WorkBrowserActivity.open(requireContext(), "one", 0L) }
            itemTwo.setOnClickListener { WorkBrowserActivity.open(requireContext(), "two", 0L) }
            itemThree.setOnClickListener { WorkBrowserActivity.open(requireContext(), "three", 0L) }

            itemFour.setOnClickListener { RankListActivity.open(requireContext(), "four", 0L) }
            itemFive.setOnClickListener { RankListActivity.open(requireContext(), "five", 0L) }
            itemSix.setOnClickListener { TopicDetailActivity.open(requireContext(), "six", 0L) }
            itemSeven.setOnClickListener { ClubActivity.open(requireContext(), "seven", 0L) }

            // Pull to refresh reloads the same list, which the observer in loadData redraws.
            refreshLayout.setOnRefreshListener { viewModel.getRankList() }

            itemEight.setOnClickListener { MusicDetailsActivity.open(requireContext(), "eight", 0L) }
            itemNine.setOnClickListener { StarRdSingerActivity.open(requireContext(), "nine", 0L) }
        }
    }
}
