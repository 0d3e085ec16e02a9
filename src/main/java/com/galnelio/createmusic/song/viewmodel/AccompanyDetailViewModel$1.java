package com.galnelio.createmusic.song.viewmodel;

import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.song.activity.AccompanyDetailActivity;
import com.galnelio.createmusic.weight.CTMToast;

/**
 * Handles the accompaniment detail load: success fills accompany, failure shows the message and
 * closes the screen.
 */
class AccompanyDetailViewModel$1 extends BaseObserverCallBack<ApiResponse<AccompanyModel>> {
    public final AccompanyDetailViewModel viewModel;
    public final AccompanyDetailActivity activity;

    public AccompanyDetailViewModel$1(AccompanyDetailViewModel viewModel, AccompanyDetailActivity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public final void onFail(int code, String message) {
        // The base handling still runs before the screen-specific toast and finish.
        super.onFail(code, message);
        CTMToast.showOtherStyledToast(message);
        // The detail screen cannot work without its data, so any failure ends the activity.
        this.activity.finish();
    }

    @Override
    public final void onSuccess(ApiResponse<AccompanyModel> response) {
        viewModel.accompany.setValue(response.getData());
    }
}
