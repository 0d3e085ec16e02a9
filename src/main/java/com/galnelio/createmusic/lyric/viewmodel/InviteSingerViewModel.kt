package com.galnelio.createmusic.lyric.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.lyric.model.InviteSingerModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

/**
 * 邀请歌手
 */
class InviteSingerViewModel: BaseListViewModel<InviteSingerModel>() {

    /**
     * Pages through the singer list; paging state lives in the base list model.
     */
    override fun loadData(page: Int, observer: BaseObserver<*>) {
        ApiUtil.userApi.getSingerList(page).observe(owner, observer)
    }
}
