package com.galnelio.createmusic.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel

/**
 * 上传本地作品 ViewModel
 */
class UploadLocalWorkViewModel : BaseViewModel() {

    // 默认封面
    val defaultCover = MutableLiveData<String>()
}
