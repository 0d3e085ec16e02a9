/*
 * Receives the result of an unblock request and, on success, sets the owning BlacklistViewModel's
 * unblockResult to true; the response body itself is not read.
 */
package com.galnelio.createmusic.personal.viewmodel;

import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;

class BlacklistUnblockCallback extends BaseObserverCallBack<ApiResponse> {

    private final BlacklistViewModel viewModel;

    BlacklistUnblockCallback(BlacklistViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(ApiResponse apiResponse) {
        viewModel.unblockResult.setValue(true);
    }
}
