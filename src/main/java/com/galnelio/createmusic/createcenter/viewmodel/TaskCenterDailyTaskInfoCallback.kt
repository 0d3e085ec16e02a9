/*
 * Stores the payload of the daily task info response in the task center view model; a null
 * response or a null payload sets dailyTaskInfo to null.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.createcenter.model.DailyTaskInfoModel
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class TaskCenterDailyTaskInfoCallback(val viewModel: TaskCenterViewModel) :
    BaseObserverCallBack<ApiResponse<DailyTaskInfoModel?>?>() {
    override fun onSuccess(data: ApiResponse<DailyTaskInfoModel?>?) {
        viewModel.dailyTaskInfo.value = data?.data
    }
}
