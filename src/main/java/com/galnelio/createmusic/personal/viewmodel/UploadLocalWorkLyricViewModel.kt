/*
 * Holds the lyric theme list that LyricThemeListCallback publishes to observers.
 */
package com.galnelio.createmusic.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel

class UploadLocalWorkLyricViewModel : BaseViewModel() {
    val lyricThemes = MutableLiveData<Any>()
}
