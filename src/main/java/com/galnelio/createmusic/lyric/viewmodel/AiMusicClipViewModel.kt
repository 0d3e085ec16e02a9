/*
 * A view model for two network calls that run under its lifecycleOwner. A crop request sends a
 * work id with start and end times; on success the returned task is saved and the main activity
 * opens on its personal tab, and on failure the server message is shown as a toast. A user-info
 * request, for the id held by the session manager, publishes its data to a LiveData that the view
 * observes.
 */
package com.galnelio.createmusic.lyric.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.createcenter.model.CreateSunoWorkModel
import com.galnelio.createmusic.createcenter.utils.AiMusicUtils
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.weight.CTMToast

class AiMusicClipViewModel : BaseViewModel() {

    /**
     * Holds the latest user info. It can be set to null when the response has no data.
     */
    private val userInfoLiveData = MutableLiveData<UserInfo2Model>()

    //按时间裁剪
    fun createCropTask(context: Context, sunoId: String, start: Float, end: Float) {
        // The observer lives only while lifecycleOwner is active, so a reply that arrives later is
        // dropped.
        ApiUtil.getSunoApi().createCropTask(sunoId, start, end).observe(lifecycleOwner,
            BaseObserver<ApiResponse<CreateSunoWorkModel>>(object :
                BaseObserverCallBack<ApiResponse<CreateSunoWorkModel>>() {
                override fun onSuccess(data: ApiResponse<CreateSunoWorkModel>) {
                    // The task is saved before navigation, so the main screen can find it when it
                    // opens.
                    AiMusicUtils.saveTask(data.data)
                    OpenMainActivityUtil.openMainSelectPersonal(context)
                }

                override fun onFail(code: Int, msg: String?) {
                    // The base failure handling runs first, then the message is shown; a null msg
                    // is passed on as it is.
                    super.onFail(code, msg)
                    CTMToast.show(msg)
                }
            }))
    }

    fun loadUserInfo() {
        ApiUtil.getUserApi().getUserInfo(UserSessionManager.getInstance().getUserId())
            .observe(lifecycleOwner, BaseObserver<ApiResponse<UserInfo2Model>>(object :
                BaseObserverCallBack<ApiResponse<UserInfo2Model>>() {
                override fun onSuccess(response: ApiResponse<UserInfo2Model>?) {
                    // A null response stores null rather than keeping the old value.
                    getUserInfoLiveData().value = response?.data
                }
            }))
    }

    fun getUserInfoLiveData(): MutableLiveData<UserInfo2Model> = userInfoLiveData
}
