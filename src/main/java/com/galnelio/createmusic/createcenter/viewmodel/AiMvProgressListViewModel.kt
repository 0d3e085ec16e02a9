/*
 * Feeds BaseListViewModel's paging with MV part entries loaded from the MV API for one task.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.createcenter.model.AiMvProgressModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

// 歌曲MV 列表生成的VM
class AiMvProgressListViewModel : BaseListViewModel<AiMvProgressModel>() {
    /**
     * Sent with every page request; set it before the first load, or the empty default is sent.
     */
    var mvTaskId: String = ""

    override fun loadData(page: Int, observer: BaseObserver<*>) {
        val api = ApiUtil.getMvApi()
        @Suppress("UNCHECKED_CAST")
        api.getMvPartList(page, mvTaskId).observe(owner, observer as BaseObserver<Any?>)
    }
}
