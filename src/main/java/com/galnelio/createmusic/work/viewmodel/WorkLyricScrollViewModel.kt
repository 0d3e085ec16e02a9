/*
 * Holds LiveData for lyric scrolling: a position index and four nullable flags, all empty until a
 * caller sets them, since this class assigns none of them.
 */
package com.galnelio.createmusic.work.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel

class WorkLyricScrollViewModel : BaseViewModel() {
    var lyricPosition: MutableLiveData<Int> = MutableLiveData<Int>()
    var autoScrollEnabled: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    var userScrolling: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    var lyricsVisible: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    var scrollLocked: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
}
