/*
 * Publishes the current user's info into PersonalOperationMenuViewModel's userInfo once the
 * request succeeds.
 */
package com.galnelio.createmusic.personal.viewmodel;

import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;

@SuppressWarnings({"unchecked", "rawtypes"})
class PersonalOperationMenuUserInfoCallback extends BaseObserverCallBack<ApiResponse> {

    private final PersonalOperationMenuViewModel viewModel;

    PersonalOperationMenuUserInfoCallback(PersonalOperationMenuViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        // The data is cast without a check, so a response carrying another type throws
        // ClassCastException before anything is published.
        viewModel.userInfo.setValue((UserInfo2Model) response.getData());
    }
}
