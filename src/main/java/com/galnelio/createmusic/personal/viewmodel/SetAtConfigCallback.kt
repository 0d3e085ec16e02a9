/*
 * Callback for the @ setting request that keeps no state and does nothing on success, leaving any
 * failure to the base callback.
 */
package com.galnelio.createmusic.personal.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.network.bean.ApiResponse

internal class SetAtConfigCallback : BaseObserverCallBack<ApiResponse<UserModel>>() {
    override fun onSuccess(data: ApiResponse<UserModel>) {
        // Nothing to do on success
    }
}
