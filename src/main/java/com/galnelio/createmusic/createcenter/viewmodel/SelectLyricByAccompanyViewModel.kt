/*
 * Holds the lyric list that LyricListCallback fills; it stays null until a non-empty list arrives.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.basemodel.LyricModel

class SelectLyricByAccompanyViewModel : BaseViewModel() {

    val lyricList = MutableLiveData<List<LyricModel>?>()

}
