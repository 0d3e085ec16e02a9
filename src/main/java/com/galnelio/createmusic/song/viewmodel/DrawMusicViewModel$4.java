package com.galnelio.createmusic.song.viewmodel;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.song.helper.DrawMusicConstans;

/**
 * Shows the instrument list with the built-in piano always placed first.
 */
class DrawMusicViewModel$4 extends BaseObserverCallBack {
    public final DrawMusicViewModel viewModel;

    public DrawMusicViewModel$4(DrawMusicViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object o) {
        ApiResponse response = (ApiResponse) o;
        ((BaseListModel) response.getData()).getList().add(0, DrawMusicConstans.createPianoInstrument());
        viewModel.instrumentList.setValue(((BaseListModel) response.getData()).getList());
    }
}
