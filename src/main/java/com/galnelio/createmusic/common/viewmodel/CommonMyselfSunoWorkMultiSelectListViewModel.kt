/*
 * Feeds pages of the online work list into the shared list base by attaching the base's observer,
 * under its owner, to the LiveData returned for each page; no user id or filter is sent.
 */
package com.galnelio.createmusic.common.viewmodel

import androidx.lifecycle.Observer
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

class CommonMyselfSunoWorkMultiSelectListViewModel : BaseListViewModel<AiMusicModel>() {

    @Suppress("UNCHECKED_CAST")
    override fun loadData(page: Int, observer: BaseObserver<*>) {
        ApiUtil.getSunoApi()
            .getOnlineSunoWorkList(page).observe(owner, observer as Observer<Any?>)
    }
}
