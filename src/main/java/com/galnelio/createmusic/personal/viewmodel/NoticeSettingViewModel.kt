package com.galnelio.createmusic.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel

class NoticeSettingViewModel : BaseViewModel() {
    /**
     * Filled by NoticeConfigCallback on success.
     */
    val noticeConfig = MutableLiveData<Any?>()
}
