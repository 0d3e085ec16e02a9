package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

class SelectLyricWithCreateCenterListViewModel : BaseListViewModel<LyricModel>() {

    /**
     * When true, loadData ignores moodId and fetches the signed-in user's lyrics for the page
     * instead.
     */
    var userLyricMode: Boolean = false
    /**
     * Only used when userLyricMode is false; it must be set before the first load.
     */
    var moodId: String = ""

    val followCollectResult = MutableLiveData<Int>()
    val followUnCollectResult = MutableLiveData<Int>()

    override fun loadData(page: Int, observer: BaseObserver) {
        if (userLyricMode) { // 加载当前用户的歌词
            ApiUtil.getLyricApi().getLyricListByUserId(page, UserSessionManager.getInstance().getUserId()).observe(owner, observer)
        }else {
            ApiUtil.getLyricApi().getLyricListByMoodId(moodId, page).observe(owner, observer)
        }
    }
}
