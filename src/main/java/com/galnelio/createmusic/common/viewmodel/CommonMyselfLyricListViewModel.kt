/*
 * Loads lyric pages for the shared list base from either the offline list or the session user's
 * list, chosen by listType. It also holds callbacks that write single-lyric responses into
 * lyricInfo. The choice is made on every loadData call, so listType should be set before the first
 * page.
 */
package com.galnelio.createmusic.common.viewmodel

import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class CommonMyselfLyricListViewModel : BaseListViewModel<LyricModel>() {

    var listType: Int? = -1
    val lyricInfo = MutableLiveData<Any?>()

    @Suppress("UNCHECKED_CAST")
    override fun loadData(page: Int, observer: BaseObserver<*>) {
        // Only listType 1 selects the offline list; the default -1, null and every other value
        // load by the session manager's user id.
        if (listType == null || listType != 1) {
            ApiUtil.getLyricApi().getLyricListByUserId(page, UserSessionManager.getInstance().getUserId()).observe(owner, observer as Observer<Any?>)
        } else {
            ApiUtil.getLyricApi().getOfflineLyricList(page).observe(owner, observer as Observer<Any?>)
        }
    }

    /**
     * Writes the data field of an ApiResponse into lyricInfo; any other payload throws at the
     * cast, and setting value must happen on the main thread.
     */
    class GetLyricInfo1(private val viewModel: CommonMyselfLyricListViewModel) :
        BaseObserverCallBack<Any?>() {
        override fun onSuccess(data: Any?) {
            val apiResponse = data as ApiResponse<*>
            viewModel.lyricInfo.value = apiResponse.data
        }
    }

    class RecoveryLyric1 :
        BaseObserverCallBack<Any?>() {
        override fun onSuccess(data: Any?) {
            val apiResponse = data as ApiResponse<*>
        }
    }

}
