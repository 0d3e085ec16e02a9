/*
 * Holds a gift list and a user-info model as LiveData that callers set and observe.
 */
package com.galnelio.createmusic.gift.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.gift.model.GiftModel

class GiftContentViewModel: BaseViewModel() {

    val gifts = MutableLiveData<List<GiftModel>>()

    /**
     * Nullable, so a null value can be posted when there is no user info.
     */
    val userInfo = MutableLiveData<UserInfo2Model?>()

}
