/*
 * Drives the screen that continues an existing AI song with new lyrics. getUserInfo loads the
 * signed-in user into userInfo. createExpendWorkTask sends the song id, lyrics, title and start
 * time to the server. On success, the returned task is stored through AiMusicUtils.saveTask and
 * then the main activity opens on its personal tab. On failure, the server's message is shown as a
 * toast.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.createcenter.model.CreateSunoWorkModel
import com.galnelio.createmusic.createcenter.utils.AiMusicUtils
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.weight.CTMToast

// Ai音乐 继续创作
class AiMusicContinueToWriteViewModel : BaseViewModel() {
    @JvmField val userInfo = MutableLiveData<UserInfo2Model?>()

    @Suppress("UNCHECKED_CAST")
    fun getUserInfo() {
        ApiUtil.getUserApi().getUserInfo2(UserSessionManager.getInstance().userId)
            .observe(owner, BaseObserver(UserInfoCallBack(this)) as BaseObserver<Any?>)
    }

    /**
     * Continues song [id] from [startTime] (seconds) with [lyricTxt]; on success the task is saved
     * and the personal tab opens.
     */
    fun createExpendWorkTask(context: Context, id: String, lyricTxt: String, title: String, startTime: Float) {
        // Unlike getUserInfo, the observer is passed without a cast, and the Context goes to the
        // callback rather than to the view model.
        ApiUtil.getSunoApi().createExpendWorkTask(id, lyricTxt, title, startTime)
            .observe(owner, BaseObserver(CreateExpendWorkTaskCallBack(context)))
    }

    /**
     * A null response or body leaves userInfo null.
     */
    class UserInfoCallBack(private val viewModel: AiMusicContinueToWriteViewModel) :
        BaseObserverCallBack<ApiResponse<UserInfo2Model?>>() {
        override fun onSuccess(data: ApiResponse<UserInfo2Model?>?) {
            viewModel.userInfo.value = data?.data
        }
    }

    /**
     * CreateSunoWorkModel task
     */
    class CreateExpendWorkTaskCallBack(private val context: Context) :
        BaseObserverCallBack<ApiResponse<CreateSunoWorkModel>>() {
        /**
         * The task body is passed straight to saveTask before navigation starts, using the Context
         * the callback was built with.
         */
        override fun onSuccess(data: ApiResponse<CreateSunoWorkModel>) {
            AiMusicUtils.saveTask(data.data)
            OpenMainActivityUtil.openMainSelectPersonal(context)
        }

        override fun onFail(errorCode: Int, msg: String?) {
            // The base failure handling runs before the server's message is shown as a toast.
            super.onFail(errorCode, msg)
            CTMToast.showOtherStyledToast(msg)
        }
    }
}
