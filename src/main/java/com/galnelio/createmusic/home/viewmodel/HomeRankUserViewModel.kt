/*
 * loadData fetches one page of the rank feed for rankType and sends the LiveData result to the
 * observer it is given, tied to owner's lifecycle.
 */
package com.galnelio.createmusic.home.viewmodel

import androidx.lifecycle.Observer
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.home.model.RankFeedItemModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

class HomeRankUserViewModel :
    BaseListViewModel<RankFeedItemModel>() {

    /**
     * Empty by default; set it before loading, since each request sends it unchanged.
     */
    var rankType = ""

    @Suppress("UNCHECKED_CAST")
    override fun loadData(page: Int, observer: BaseObserver<*>) {
        ApiUtil.getRankApi().getRankFeedList(page, rankType).observe(owner, observer as Observer<Any?>)
    }
}
