/*
 * Holds the state for the rhyme hint screen: the list of suggested lyrics, a loading flag, and the
 * selected row.
 */
package com.galnelio.createmusic.lyric.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.home.model.HintLyricModel

class LyricAiCreateHintRhymeViewModel : BaseViewModel() {
    var hintLyrics = MutableLiveData<List<HintLyricModel>>()
    var rhymeLoading = MutableLiveData<Boolean>()
    /**
     * Starts at -1, before any row has been chosen.
     */
    var selectedIndex = -1
}
