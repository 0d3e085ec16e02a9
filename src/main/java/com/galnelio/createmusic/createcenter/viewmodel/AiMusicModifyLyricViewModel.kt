package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.basemodel.UserInfo2Model

class AiMusicModifyLyricViewModel : BaseViewModel() {

    /**
     * Set by GetUserInfoCallback. It holds null when the response has no data.
     */
    val userInfo = MutableLiveData<UserInfo2Model?>()

}
