/*
 * Small Kotlin helpers called from Java: the current user's info request, a loading-dialog event
 * post and an activity start. UserApiHelper.getUserInfo forwards to the UserApi extension, which
 * reads the user id from UserSessionManager each time it is called, so the request always uses the
 * session's current id.
 */
package com.galnelio.createmusic.common.fragment

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.createcenter.event.ShowLoadingEvent
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.personal.UserApi
import com.jeremyliao.liveeventbus.core.Observable

/**
 * The signed-in user's info request (user/getUserInfo2 with the stored user id).
 */
object UserApiHelper {
    @JvmStatic
    fun getUserInfo(userApi: UserApi): LiveData<ApiResponse<UserInfo2Model>> = userApi.getCurrentUserInfo()
}

/** The signed-in user's info request, on any UserApi. */
fun UserApi.getCurrentUserInfo(): LiveData<ApiResponse<UserInfo2Model>> =
    getUserInfo2(UserSessionManager.getInstance().getUserId())

/** Shows or hides the loading dialog through [observable]. */
fun postLoadingEvent(visible: Boolean, observable: Observable<ShowLoadingEvent>) = myPostEvent1(visible, observable)

/** Starts [cls] from [context] without extras. */
object ContextCommon {
    // @JvmStatic lets Java call ContextCommon.start(...) directly.
    @JvmStatic
    fun start(context: Context, cls: Class<*>) {
        context.startActivity(Intent(context, cls))
    }
}
