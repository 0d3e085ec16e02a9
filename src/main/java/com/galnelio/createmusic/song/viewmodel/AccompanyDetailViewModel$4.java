package com.galnelio.createmusic.song.viewmodel;

import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;

/**
 * Relays the server's Boolean answer to an uncollect request into uncollectResult.
 */
class AccompanyDetailViewModel$4 extends BaseObserverCallBack<ApiResponse<Boolean>> {
    public final AccompanyDetailViewModel viewModel;

    public AccompanyDetailViewModel$4(AccompanyDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(ApiResponse<Boolean> response) {
        viewModel.uncollectResult.setValue(response.getData());
    }
}
