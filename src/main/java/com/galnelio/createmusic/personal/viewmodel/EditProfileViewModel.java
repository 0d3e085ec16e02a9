/*
 * Backs the profile editing screen with three requests whose results arrive through LiveData.
 * getUserInfo fills userInfo. uploadHeadPhoto fetches an upload token, then uploads the chosen
 * photo and ends in headPhotoName. saveUserInfo sends the edited fields and sets updateSuccess
 * once the session user is refreshed.
 */
package com.galnelio.createmusic.personal.viewmodel;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.common.fragment.CommonUtils;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;

public class EditProfileViewModel extends BaseViewModel {

    public final MutableLiveData<UserInfo2Model> userInfo = new MutableLiveData<>();
    public final MutableLiveData<String> headPhotoName = new MutableLiveData<>();
    public final MutableLiveData<Boolean> updateSuccess = new MutableLiveData<>();

    public final void getUserInfo() {
        CommonUtils.getCurrentUserInfo(ApiUtil.getUserApi())
                .observe(owner, new BaseObserver<>(new EditProfileUserInfoCallback(this)));
    }

    /**
     * headPhotoUrl is handed to the upload together with the key from the token reply, so the
     * upload only begins after that reply arrives.
     */
    public final void uploadHeadPhoto(Activity activity, String headPhotoUrl) {
        ApiUtil.getUserApi().getUserHeadPhotoToken()
                .observe(owner, new BaseObserver<>(new EditProfileHeadPhotoTokenCallback(this, activity, headPhotoUrl)));
    }

    public final void saveUserInfo(String nickName, String describe, String headPhoto) {
        ApiUtil.getUserApi().updateUserInfo(nickName, describe, headPhoto)
                .observe(owner, new BaseObserver<>(new EditProfileUpdateCallback(this)));
    }
}
