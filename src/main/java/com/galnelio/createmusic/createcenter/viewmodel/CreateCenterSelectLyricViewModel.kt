/*
 * Backs a paged lyric-picking list. loadData fetches one page of freedom-work lyrics from the
 * lyric API and passes the caller's observer to the returned LiveData, bound to owner. Three
 * nested callbacks write results into the public LiveData fields. Collect and uncollect successes
 * publish the lyric id, and the accompany callback publishes the response data. onSelectLyric is
 * only a hook for the screen to set, and nothing in this class calls it.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class CreateCenterSelectLyricViewModel : BaseListViewModel<LyricModel>() {

    /**
     * AccompanyCallback sets this to the untyped response data, so observers must cast the value
     * themselves.
     */
    val accompanyData: MutableLiveData<*> = MutableLiveData<Any?>()
    /**
     * Holds the id of the lyric whose collect request last succeeded, written by
     * FollowCollectCallback.
     */
    val collectedState: MutableLiveData<*> = MutableLiveData<Int>()
    /**
     * Holds the id of the lyric whose uncollect request last succeeded, written by
     * FollowUnCollectCallback.
     */
    val unCollectedState: MutableLiveData<*> = MutableLiveData<Int>()

    /** Set by the screen: the lyric card's collect button (CreateCenterSelectLyricAdapter). */
    var onSelectLyric: ((LyricModel) -> Unit)? = null

    @Suppress("UNCHECKED_CAST")
    override fun loadData(page: Int, observer: BaseObserver<*>) {
        // The unchecked cast widens the star-projected observer so that observe accepts it.
        ApiUtil.getLyricApi().getFreedomWorkLyricList(page).observe(owner, observer as BaseObserver<Any?>)
    }

    /**
     * Each instance carries the lyricId, so the success handler can report which lyric changed
     * without reading the response body.
     */
    internal class FollowCollectCallback(val viewModel: CreateCenterSelectLyricViewModel, val lyricId: Int) :
        BaseObserverCallBack<ApiResponse<Any>>() {
        override fun onSuccess(response: ApiResponse<Any>?) {
            (viewModel.collectedState as MutableLiveData<Int>).value = lyricId
        }
    }

    internal class FollowUnCollectCallback(val viewModel: CreateCenterSelectLyricViewModel, val lyricId: Int) :
        BaseObserverCallBack<ApiResponse<Any>>() {
        override fun onSuccess(response: ApiResponse<Any>?) {
            (viewModel.unCollectedState as MutableLiveData<Int>).value = lyricId
        }
    }

    /**
     * Unlike the other two callbacks, this one forwards response.data rather than an id.
     */
    internal class AccompanyCallback(val viewModel: CreateCenterSelectLyricViewModel) :
        BaseObserverCallBack<ApiResponse<Any>>() {
        override fun onSuccess(response: ApiResponse<Any>) {
            (viewModel.accompanyData as MutableLiveData<Any?>).value = response.data
        }
    }
}
