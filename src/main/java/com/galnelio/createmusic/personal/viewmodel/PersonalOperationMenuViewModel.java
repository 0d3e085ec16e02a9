/*
 * Loads the current user's info for the operation menu through CommonUtils.getCurrentUserInfo and
 * exposes it as userInfo. Each getUserInfo call starts a new request, and its callback overwrites
 * the previous value.
 */
package com.galnelio.createmusic.personal.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.common.fragment.CommonUtils;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;

public class PersonalOperationMenuViewModel extends BaseViewModel {

    public final MutableLiveData<UserInfo2Model> userInfo = new MutableLiveData<>();

    public final void getUserInfo() {
        CommonUtils.getCurrentUserInfo(ApiUtil.getUserApi())
                .observe(owner, new BaseObserver<>(new PersonalOperationMenuUserInfoCallback(this)));
    }
}
