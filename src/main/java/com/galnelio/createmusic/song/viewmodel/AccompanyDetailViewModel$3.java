package com.galnelio.createmusic.song.viewmodel;

import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;

/**
 * Relays the server's Boolean answer to a collect request into collectResult.
 */
class AccompanyDetailViewModel$3 extends BaseObserverCallBack<ApiResponse<Boolean>> {
    public final AccompanyDetailViewModel viewModel;

    public AccompanyDetailViewModel$3(AccompanyDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(ApiResponse<Boolean> response) {
        // The Boolean is passed through as is, so observers also receive whatever null the
        // response carries.
        viewModel.collectResult.setValue(response.getData());
    }
}
