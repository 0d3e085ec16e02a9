/*
 * Holds only personalSunoConfig, which PersonalSunoConfigCallBack fills with uncast response data.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel

class AiCustomMusicViewModel : BaseViewModel(){

    val personalSunoConfig= MutableLiveData<Any?>()


}
