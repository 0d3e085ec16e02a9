/*
 * Holds the notice configuration for observers and sends the @ setting to the config API.
 * setAtConfig ties the request to the view model's owner and does nothing with a successful
 * result.
 */
package com.galnelio.createmusic.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

class NoticeSettingViewModel : BaseViewModel() {
    val noticeConfig = MutableLiveData<Any?>()

    /**
     * Saves who may @ the user, as the index into NoticeSettingActivity.noticeOptions.
     */
    fun setAtConfig(value: Int) {
        ApiUtil.getConfigApi().setAtConfig(value.toString()).observe(owner, BaseObserver(SetAtConfigCallback()))
    }
}
