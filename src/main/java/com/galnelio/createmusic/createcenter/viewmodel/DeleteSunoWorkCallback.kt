/*
 * On a successful delete, posts an AiMusicDeleteEvent carrying the work id on LiveEventBus, so
 * each observer of that event type learns which work was removed.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.createcenter.event.AiMusicDeleteEvent
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.jeremyliao.liveeventbus.LiveEventBus

class DeleteSunoWorkCallback(private val workId: String) : BaseObserverCallBack<Any?>() {

    override fun onSuccess(data: Any?) {
        val result = data as ApiResponse<Any?>
        LiveEventBus.get(AiMusicDeleteEvent::class.java)
            .post(AiMusicDeleteEvent(workId))
    }
}
