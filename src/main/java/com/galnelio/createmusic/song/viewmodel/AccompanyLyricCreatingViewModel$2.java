package com.galnelio.createmusic.song.viewmodel;

import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;

/**
 * Reports which row was collected by echoing the caller's index, not anything read from the
 * response.
 */
class AccompanyLyricCreatingViewModel$2 extends BaseObserverCallBack<ApiResponse> {
    public final AccompanyLyricCreatingViewModel viewModel;
    public final int id;

    public AccompanyLyricCreatingViewModel$2(AccompanyLyricCreatingViewModel viewModel, int id) {
        this.viewModel = viewModel;
        this.id = id;
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        // Boxed because the LiveData holds objects; a repeated index is still set again and
        // notifies observers.
        viewModel.collectedLyricId.setValue(Integer.valueOf(this.id));
    }
}
