/*
 * Feeds pages of history items to the base list view model, which supplies the page and the
 * observer.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.createcenter.model.AiCustomMusicHistoryModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

class AiCustomMusicHistoryViewModel : BaseListViewModel<AiCustomMusicHistoryModel>(){

    /**
     * Generics are erased, so this cast is not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun loadData(page: Int, observer: BaseObserver<*>) {
        ApiUtil.sunoApi.getPersonalSunoWorkList(page)
            .observe(owner, observer as BaseObserver<Any?>)
    }


}
