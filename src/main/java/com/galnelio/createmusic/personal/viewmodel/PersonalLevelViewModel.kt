package com.galnelio.createmusic.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel

class PersonalLevelViewModel : BaseViewModel() {
    val userInfo = MutableLiveData<Any?>()
    /**
     * Set to true by SetLevelConfigCallback after a save.
     */
    val levelConfigSaved = MutableLiveData<Boolean>()
}
