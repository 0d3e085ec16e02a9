/*
 * Paged lyric list view model. loadData receives a page number and an observer, and userLyricMode
 * picks the source: the signed-in user's lyrics or the lyrics for moodId. Set both before a page
 * is loaded. The collect and uncollect requests post an Int to their LiveData, and only onSuccess
 * is overridden.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class SelectLyricWithCreateCenterListViewModel : BaseListViewModel<LyricModel>() {

    /**
     * When true, loadData queries by the session user id and ignores moodId.
     */
    var userLyricMode: Boolean = false
    var moodId: String = ""

    /**
     * followCollect posts a list position here, but FollowCollectCallback posts a lyric id, so
     * what an observer receives depends on which one fired.
     */
    val followCollectResult = MutableLiveData<Int>()
    val followUnCollectResult = MutableLiveData<Int>()

    /** Collects lyric [lyricId]; on success the list [position] of that lyric is posted. */
    fun followCollect(lyricId: String, position: Int) {
        ApiUtil.getFollowApi().followCollect("lyric", lyricId).observe(owner, BaseObserver(
            object : BaseObserverCallBack<ApiResponse<Boolean>>() {
                override fun onSuccess(data: ApiResponse<Boolean>) {
                    followCollectResult.value = position
                }
            }))
    }

    /** Removes lyric [lyricId] from the collection; on success its list [position] is posted. */
    fun followUnCollect(lyricId: String, position: Int) {
        ApiUtil.getFollowApi().followUnCollect("lyric", lyricId).observe(owner, BaseObserver(
            object : BaseObserverCallBack<ApiResponse<Boolean>>() {
                override fun onSuccess(data: ApiResponse<Boolean>) {
                    followUnCollectResult.value = position
                }
            }))
    }

    /**
     * The star-projected observer is cast to BaseObserver<Any?> so it can be passed to observe.
     * Generics are erased, so the cast is not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun loadData(page: Int, observer: BaseObserver<*>) {
        if (userLyricMode) { // 加载当前用户的歌词
            ApiUtil.getLyricApi().getLyricListByUserId(page, UserSessionManager.getInstance().getUserId()).observe(owner, observer as BaseObserver<Any?>)
        }else {
            ApiUtil.getLyricApi().getLyricListByMoodId(moodId, page).observe(owner, observer as BaseObserver<Any?>)
        }
    }
}
