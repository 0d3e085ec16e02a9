/*
 * Holds three public, reassignable LiveData fields for the personal page: a token model, a raw
 * response and an upload result string. It issues no requests itself.
 */
package com.galnelio.createmusic.personal.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.song.model.PreIdAndTokenModel;

/**
 * Main ViewModel for personal page.
 */
public class PersonalViewModel extends BaseViewModel {

    public MutableLiveData<PreIdAndTokenModel> personalInfo = new MutableLiveData<>();
    public MutableLiveData<ApiResponse> response = new MutableLiveData<>();
    public MutableLiveData<String> uploadResult = new MutableLiveData<>();

    public PersonalViewModel() {}
}
