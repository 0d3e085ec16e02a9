package com.galnelio.createmusic.song.viewmodel;

import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;

/**
 * Publishes the accompaniment loaded for lyric creation into accompanyData.
 */
class AccompanyLyricCreatingViewModel$1 extends BaseObserverCallBack<ApiResponse<AccompanyModel>> {
    public final AccompanyLyricCreatingViewModel viewModel;

    public AccompanyLyricCreatingViewModel$1(AccompanyLyricCreatingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(ApiResponse<AccompanyModel> response) {
        // Failures leave accompanyData unchanged; only success writes it.
        viewModel.accompanyData.setValue(response.getData());
    }
}
