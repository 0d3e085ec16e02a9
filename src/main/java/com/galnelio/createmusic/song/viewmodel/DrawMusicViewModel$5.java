package com.galnelio.createmusic.song.viewmodel;

import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.song.model.GenerateMelodyModel;
import com.galnelio.createmusic.weight.CTMToast;

/**
 * Handles the melody generation result. isGenerating is cleared on both success and failure, so
 * the UI never stays busy.
 */
class DrawMusicViewModel$5 extends BaseObserverCallBack<ApiResponse<GenerateMelodyModel>> {
    public final DrawMusicViewModel viewModel;

    public DrawMusicViewModel$5(DrawMusicViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFail(int code, String errMsg) {
        super.onFail(code, errMsg);
        CTMToast.showOtherStyledToast("生成失败，请重新生成");
        viewModel.isGenerating.setValue(false);
    }

    @Override
    public void onSuccess(ApiResponse<GenerateMelodyModel> response) {
        // The result is set before isGenerating is cleared, so observers of the flag already see
        // the new melody.
        viewModel.melodyResult.setValue(response.getData());
        viewModel.isGenerating.setValue(false);
    }
}
