/*
 * Takes the rank list response, stamps each of the seven lists with a type number from 0 to 6,
 * then posts the whole model to HomeRankViewModel.rankList.
 */
package com.galnelio.createmusic.home.viewmodel

import com.galnelio.createmusic.home.model.RankListModel
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class RankListCallback(val viewModel: HomeRankViewModel) : BaseObserverCallBack<ApiResponse<RankListModel>>() {

    override fun onSuccess(data: ApiResponse<RankListModel>) {
        val rankList = data.data

        // Each rank list is tagged with its position in the rank tabs
        rankList.workRank.type = 0
        rankList.lyricRank.type = 1
        rankList.songRank.type = 2
        rankList.singerRank.type = 3
        rankList.lyricistRank.type = 4
        rankList.composerRank.type = 5
        rankList.AISingerRank.type = 6

        // Set only after tagging, so observers never see untagged lists.
        viewModel.rankList.value = data.data
    }
}
