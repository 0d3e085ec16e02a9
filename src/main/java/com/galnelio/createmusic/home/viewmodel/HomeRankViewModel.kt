/*
 * Holds the rank lists as LiveData; RankListCallback fills rankList after tagging each list's
 * type.
 */
package com.galnelio.createmusic.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.home.model.RankListModel

class HomeRankViewModel : BaseViewModel() {

    val rankList = MutableLiveData<RankListModel>()
}
