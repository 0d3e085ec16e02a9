/*
 * Holds the task center screen's state in three MutableLiveData fields and exposes each again as
 * read-only LiveData. Each request method observes an activity API call on the view model's owner
 * through a BaseObserver, which wraps a callback class that writes back into these fields.
 * Claiming an award also starts a fresh daily task fetch from its callback.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.createcenter.model.DailyTaskInfoModel
import com.galnelio.createmusic.createcenter.model.TextTaskCenterModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

class TaskCenterViewModel : BaseViewModel() {
    val dailyTaskInfo = MutableLiveData<DailyTaskInfoModel?>()
    val taskCenterText = MutableLiveData<TextTaskCenterModel>()
    val awardResult = MutableLiveData<Any>()

    /** The screen's names for the three fields: daily tasks, rules text, claimed award. */
    val dailyTaskInfoLiveData: LiveData<DailyTaskInfoModel?> get() = dailyTaskInfo
    val taskProgressLiveData: LiveData<TextTaskCenterModel> get() = taskCenterText
    val taskRewardLiveData: LiveData<Any> get() = awardResult

    /**
     * The typed observer is cast to BaseObserver<Any?> to match the observe call; the cast is
     * unchecked, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    fun getClientDailyTaskInfo() {
        ApiUtil.getActivityApi().getClientDailyTaskInfo()
            .observe(owner, BaseObserver(TaskCenterDailyTaskInfoCallback(this)) as BaseObserver<Any?>)
    }

    /** Loads the text config under [keyId] ("taskCenter": the rules shown in the dialog). */
    @Suppress("UNCHECKED_CAST")
    fun getTextContent(keyId: String) {
        ApiUtil.getActivityApi().getTextContent(keyId)
            .observe(owner, BaseObserver(TaskCenterTextContentCallback(this)) as BaseObserver<Any?>)
    }

    @Suppress("UNCHECKED_CAST")
    fun receiveAward() {
        ApiUtil.getActivityApi().receiveAward()
            .observe(owner, BaseObserver(TaskCenterReceiveAwardCallback(this)) as BaseObserver<Any?>)
    }
}
