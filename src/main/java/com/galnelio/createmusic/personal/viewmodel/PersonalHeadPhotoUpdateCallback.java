/*
 * Final step of the personal-page photo change: the user returned by the head photo update
 * replaces the cached user in UserSessionManager.
 */
package com.galnelio.createmusic.personal.viewmodel;

import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;

@SuppressWarnings({"unchecked", "rawtypes"})
class PersonalHeadPhotoUpdateCallback extends BaseObserverCallBack<ApiResponse> {

    @Override
    public final void onSuccess(ApiResponse t) {
        UserSessionManager.getInstance().updateUser((UserModel) t.getData());
    }
}
