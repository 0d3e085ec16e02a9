/*
 * Holds one untyped LiveData for theme data, with no loading logic.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel

class AiMusicThemeViewModel:BaseViewModel() {
    val themeLiveData = MutableLiveData<Any>()
}
