/*
 * Receives a list of CopyProductOpenModel from an observed request. It holds no state and writes
 * into no view model.
 */
package com.galnelio.createmusic.work.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class CopyrightItemProductCallback : BaseObserverCallBack<ApiResponse<BaseListModel<CopyProductOpenModel>>>() {
    override fun onSuccess(data: ApiResponse<BaseListModel<CopyProductOpenModel>>) {
        throw NullPointerException()
    }
}
