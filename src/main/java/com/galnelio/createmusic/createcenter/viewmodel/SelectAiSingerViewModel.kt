package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.createcenter.model.AiSingerModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

class SelectAiSingerViewModel : BaseListViewModel<AiSingerModel>() {

    val userInfo = MutableLiveData<UserInfo2Model?>()

    override fun onListLoaded(list: MutableList<AiSingerModel>?) {
        // The first singer is marked selected after each load; an empty or null list marks
        // nothing.
        list?.getOrNull(0)?.select = true
    }

    override fun loadData(page: Int, observer: BaseObserver) {
        // The page argument is not passed on, so every load asks for the same full singer list.
        ApiUtil.getAiApi().getAISingerList().observe(owner, observer)
    }

}
