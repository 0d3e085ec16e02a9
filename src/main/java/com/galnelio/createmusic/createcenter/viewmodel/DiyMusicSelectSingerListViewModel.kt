/*
 * Pages the singer list for DIY songs. loadData sends the page and the current songType to the
 * order API and routes the result to the caller's observer.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.createcenter.model.DiyMusicSingerModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

class DiyMusicSelectSingerListViewModel : BaseListViewModel<DiyMusicSingerModel>() {

    /**
     * This is read on every loadData call, so set it before the list requests a page. It starts at
     * 0.
     */
    var songType = 0

    @Suppress("UNCHECKED_CAST")
    override fun loadData(page: Int, observer: BaseObserver<*>) {
        ApiUtil.getOrderApi().getDiySongSingerList(page, songType).observe(owner, observer as BaseObserver<Any?>)
    }
}
