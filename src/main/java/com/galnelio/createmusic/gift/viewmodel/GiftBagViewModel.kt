/*
 * Holds a list of gift bags as LiveData on BaseViewModel, for callers to set and observe.
 */
package com.galnelio.createmusic.gift.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.gift.model.GiftBagModel

class GiftBagViewModel : BaseViewModel() {

    val giftBags = MutableLiveData<List<GiftBagModel>>()

}
