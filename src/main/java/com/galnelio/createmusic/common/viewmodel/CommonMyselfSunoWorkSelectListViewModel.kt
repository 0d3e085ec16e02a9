package com.galnelio.createmusic.common.viewmodel

import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

class CommonMyselfSunoWorkSelectListViewModel : BaseListViewModel<AiMusicModel>() {

    /**
     * Holds the work picked with the confirm view; loadData never reads it, so paging does not reset or filter it.
     */
    val selectedWorks = MutableLiveData<AiMusicModel>()

    @Suppress("UNCHECKED_CAST")
    override fun loadData(page: Int, observer: BaseObserver<*>) {
        ApiUtil.getSunoApi()
            .getOnlineSunoWorkList(page).observe(owner, observer as Observer<Any?>)
    }
}
