/*
 * Loads music filter categories into filterInfo through FilterInfoCallBack and generates lyrics
 * for a title. createLyric shows a loading indicator over the event bus before the request, then
 * hides it again in both the success and failure handlers through postLoadingEvent.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.fragment.postLoadingEvent
import com.galnelio.createmusic.createcenter.event.ShowLoadingEvent
import com.galnelio.createmusic.createcenter.model.AiMusicFilterItemModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.jeremyliao.liveeventbus.LiveEventBus

class AiCustomMusicLyricViewModel : BaseViewModel(){

    /**
     * Takes the response data uncast; it is left unchanged when the request fails.
     */
    val lyricResult = MutableLiveData<Any?>()
    val filterInfo = MutableLiveData<List<AiMusicFilterItemModel>?>()

    fun getFilterInfo() {
        ApiUtil.sunoApi.getFilterInfo().observe(owner, BaseObserver(FilterInfoCallBack(this)))
    }

    //生成歌词
    fun createLyric(title : String) {
        // 点击生成歌词，展示加载框
        LiveEventBus.get(ShowLoadingEvent::class.java).post(ShowLoadingEvent(true))

        ApiUtil.sunoApi.sunoCreateLyric(title)
            .observe(owner, BaseObserver(object : BaseObserverCallBack<Any?>(){
                override fun onSuccess(o: Any?) {
                    val response = o as ApiResponse<*>
                    // The result is published before the loading indicator is hidden.
                    lyricResult.value = response.data
                    postLoadingEvent(visible = false, LiveEventBus.get(ShowLoadingEvent::class.java))
                }

                override fun onFail(errorCode: Int, errorMsg: String?) {
                    // Base failure handling runs first, then the indicator is hidden.
                    super.onFail(errorCode, errorMsg)
                    postLoadingEvent(visible = false, LiveEventBus.get(ShowLoadingEvent::class.java))
                }

            }))
    }

}
