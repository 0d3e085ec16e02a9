/*
 * Handles the result of the partial edit task request. On failure it runs the base handling and
 * then shows the message as a toast. On success it stores the returned task and opens the main
 * screen's personal tab with the held context.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import android.content.Context
import com.galnelio.createmusic.createcenter.model.CreateSunoWorkModel
import com.galnelio.createmusic.createcenter.utils.AiMusicUtils
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.weight.CTMToast

class CreateEditPartTaskCallback(val context: Context) : BaseObserverCallBack<ApiResponse<CreateSunoWorkModel>>() {
    override fun onFail(code: Int, message: String?) {
        super.onFail(code, message)
        CTMToast.showOtherStyledToast(message)
    }

    override fun onSuccess(data: ApiResponse<CreateSunoWorkModel>) {
        AiMusicUtils.saveTask(data.data)
        OpenMainActivityUtil.openMainSelectPersonal(context)
    }
}
