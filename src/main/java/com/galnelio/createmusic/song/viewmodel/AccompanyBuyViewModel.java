/*
 * Holds LiveData for a product, an account and a purchase result, with no loading logic of its
 * own; the code that uses it sets the values.
 */
package com.galnelio.createmusic.song.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.pay.model.UserAccountModel;
import com.galnelio.createmusic.song.model.AccompanyProductModel;

public class AccompanyBuyViewModel extends BaseViewModel {
    public MutableLiveData<AccompanyProductModel> productLiveData = new MutableLiveData<>();
    public MutableLiveData<UserAccountModel> accountLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> buyResultLiveData = new MutableLiveData<>();

}
