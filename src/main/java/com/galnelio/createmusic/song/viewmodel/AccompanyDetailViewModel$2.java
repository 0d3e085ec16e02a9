package com.galnelio.createmusic.song.viewmodel;

import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;

/**
 * The play count result is not used; only the request matters.
 */
class AccompanyDetailViewModel$2 extends BaseObserverCallBack<ApiResponse> {
    public AccompanyDetailViewModel$2() {
    }

    @Override
    public final void onSuccess(ApiResponse response) {
    }
}
