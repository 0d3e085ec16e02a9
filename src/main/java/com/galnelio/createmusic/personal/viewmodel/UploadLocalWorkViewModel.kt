package com.galnelio.createmusic.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

/**
 * 上传本地作品 ViewModel
 */
open class UploadLocalWorkViewModel : BaseViewModel() {

    // 默认封面
    val defaultCover = MutableLiveData<String>()

    /**
     * Fetches the default cover; DefaultCoverCallback downloads it and posts the local path.
     */
    fun getDefaultCover() {
        ApiUtil.getWorkApi().getDefalutCover().observe(owner, BaseObserver(DefaultCoverCallback(this)))
    }
}
