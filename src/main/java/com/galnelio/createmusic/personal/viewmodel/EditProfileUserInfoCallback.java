/*
 * Passes the user info returned by the current-user request into EditProfileViewModel's userInfo
 * LiveData; failures fall through to the base callback's handling.
 */
package com.galnelio.createmusic.personal.viewmodel;

import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;

@SuppressWarnings({"unchecked", "rawtypes"})
class EditProfileUserInfoCallback extends BaseObserverCallBack<ApiResponse> {

    private final EditProfileViewModel viewModel;

    EditProfileUserInfoCallback(EditProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        // The cast assumes the response data is a UserInfo2Model; any other type throws
        // ClassCastException.
        viewModel.userInfo.setValue((UserInfo2Model) response.getData());
    }
}
