/*
 * Reports the outcome of saving a level config. Success sets the view model's levelConfigSaved
 * flag to true. Failure runs the base handling first, then shows the server message in a toast.
 */
package com.galnelio.createmusic.personal.viewmodel

import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.weight.CTMToast

internal class SetLevelConfigCallback(private val viewModel: PersonalLevelViewModel) :
    BaseObserverCallBack<ApiResponse<UserInfo2Model>>() {
    override fun onSuccess(data: ApiResponse<UserInfo2Model>?) {
        viewModel.levelConfigSaved.value = true
    }

    override fun onFail(code: Int, message: String?) {
        super.onFail(code, message)
        CTMToast.showOtherStyledToast(message)
    }
}
