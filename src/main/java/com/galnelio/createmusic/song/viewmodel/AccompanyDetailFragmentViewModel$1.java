package com.galnelio.createmusic.song.viewmodel;

import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;

/**
 * Callback that publishes a loaded accompaniment to the fragment view model's accompanyData.
 */
class AccompanyDetailFragmentViewModel$1 extends BaseObserverCallBack<ApiResponse<AccompanyModel>> {
    public final AccompanyDetailFragmentViewModel viewModel;

    public AccompanyDetailFragmentViewModel$1(AccompanyDetailFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(ApiResponse<AccompanyModel> response) {
        // Only success writes accompanyData, so observers see no update when the request fails.
        viewModel.accompanyData.setValue(response.getData());
    }
}
