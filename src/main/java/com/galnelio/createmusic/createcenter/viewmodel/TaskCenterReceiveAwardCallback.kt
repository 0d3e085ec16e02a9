/*
 * Handles the award claim response. On success it shows a toast, stores the whole response in
 * awardResult and requests daily task info again, observed on the view model's owner. On failure
 * it shows the server's error text as a toast.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.weight.CTMToast

class TaskCenterReceiveAwardCallback(val viewModel: TaskCenterViewModel) :
    BaseObserverCallBack<ApiResponse<Any>>() {
    override fun onSuccess(data: ApiResponse<Any>) {
        CTMToast.showStyledToast("领取成功")
        viewModel.awardResult.value = data
        // Refresh the daily task info after the award was received
        ApiUtil.getActivityApi().getClientDailyTaskInfo()
            .observe(viewModel.owner, BaseObserver(TaskCenterDailyTaskInfoCallback(viewModel)))
    }

    override fun onFail(errCode: Int, err: String?) {
        CTMToast.showOtherStyledToast(err)
    }
}
