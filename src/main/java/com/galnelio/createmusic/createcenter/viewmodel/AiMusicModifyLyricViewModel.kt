/*
 * Issues two requests and observes their LiveData results with owner. getUserInfo fetches the
 * profile for the session's user id and passes it to userInfo through GetUserInfoCallback.
 * createEditPartTask sends a partial regeneration request and leaves its outcome to
 * CreateEditPartTaskCallback, using the given context.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import android.content.Context
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.basemodel.UserInfo2Model

class AiMusicModifyLyricViewModel : BaseViewModel() {

    /**
     * Observers get a value only after a getUserInfo response has come back through
     * GetUserInfoCallback.
     */
    @JvmField val userInfo = MutableLiveData<UserInfo2Model?>()

    @Suppress("UNCHECKED_CAST")
    fun getUserInfo() {
        // The cast lets the typed callback's observer be passed where observe expects
        // BaseObserver<Any?>, and the suppression covers that unchecked cast.
        ApiUtil.getUserApi().getUserInfo2(UserSessionManager.getInstance().userId)
            .observe(owner, BaseObserver(GetUserInfoCallback(this)) as BaseObserver<Any?>)
    }

    /**
     * Regenerates the part [startIndex]..[endIndex] ([startTime]..[endTime] seconds) of song
     * [sunoId] with [partLyric] inside the whole [lyric]; on success the task is saved and the
     * personal tab opens (CreateEditPartTaskCallback).
     */
    fun createEditPartTask(
        context: Context,
        partLyric: String,
        lyric: String,
        tags: String,
        startTime: Float,
        endTime: Float,
        sunoId: String,
        editLyric: String,
        startIndex: Int,
        endIndex: Int
    ) {
        ApiUtil.getSunoApi().createEditPartTask(
            partLyric, lyric, tags, startTime, endTime, sunoId, editLyric, startIndex, endIndex
        ).observe(owner, BaseObserver(CreateEditPartTaskCallback(context)))
    }

}
