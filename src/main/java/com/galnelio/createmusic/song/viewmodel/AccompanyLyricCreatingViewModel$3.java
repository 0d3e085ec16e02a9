package com.galnelio.createmusic.song.viewmodel;

import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;

/**
 * Reports which row was uncollected by echoing the caller's index, not anything read from the
 * response.
 */
class AccompanyLyricCreatingViewModel$3 extends BaseObserverCallBack<ApiResponse> {
    public final AccompanyLyricCreatingViewModel viewModel;
    public final int id;

    public AccompanyLyricCreatingViewModel$3(AccompanyLyricCreatingViewModel viewModel, int id) {
        this.viewModel = viewModel;
        this.id = id;
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        // Boxed for the LiveData; a repeated index still notifies observers on each success.
        viewModel.uncollectedLyricId.setValue(Integer.valueOf(this.id));
    }
}
