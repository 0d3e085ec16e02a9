/*
 * Pages through the singers who can be invited, and keeps the first loaded singer's head photo as
 * the cover image.
 */
package com.galnelio.createmusic.lyric.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.lyric.model.InviteSingerModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

/**
 * 邀请歌手
 */
class InviteSingerViewModel: BaseListViewModel<InviteSingerModel>() {

    /** Image shown blurred behind the singer list: the first listed singer's head photo. */
    val coverLiveData = MutableLiveData<String>()

    override fun onListLoaded(t: List<InviteSingerModel>) {
        // The cover is set only while none exists, so later pages and refreshes keep the photo
        // from the first list that loaded.
        if (coverLiveData.value == null) {
            coverLiveData.value = t[0].userInfo.user.headPhoto
        }
    }

    override fun loadData(page: Int, observer: BaseObserver<*>) {
        ApiUtil.userApi.getSingerList(page).observe(owner, observer as BaseObserver<Any?>)
    }
}
