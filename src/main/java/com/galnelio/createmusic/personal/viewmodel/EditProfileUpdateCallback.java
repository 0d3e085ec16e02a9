/*
 * Reports the result of saving profile fields. On success the returned user is stored in
 * UserSessionManager before updateSuccess is set to true, so observers of that flag already see
 * the updated session.
 */
package com.galnelio.createmusic.personal.viewmodel;

import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.weight.CTMToast;

class EditProfileUpdateCallback extends BaseObserverCallBack<ApiResponse> {

    private final EditProfileViewModel viewModel;

    EditProfileUpdateCallback(EditProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFail(int code, String msg) {
        // Keeps the base failure handling, then shows the server's message as a toast.
        super.onFail(code, msg);
        CTMToast.showOtherStyledToast(msg);
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        UserSessionManager.getInstance().updateUser((UserModel) response.getData());
        viewModel.updateSuccess.setValue(true);
    }
}
