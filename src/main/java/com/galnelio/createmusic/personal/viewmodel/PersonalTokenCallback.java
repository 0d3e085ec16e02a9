/*
 * Callback for a token reply. onSuccess casts the response data to PreIdAndTokenModel, so any
 * other data type fails with ClassCastException.
 */
package com.galnelio.createmusic.personal.viewmodel;

import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.song.model.PreIdAndTokenModel;

@SuppressWarnings({"unchecked", "rawtypes"})
class PersonalTokenCallback extends BaseObserverCallBack<ApiResponse> {

    @Override
    public final void onSuccess(ApiResponse t) {
        PreIdAndTokenModel model = (PreIdAndTokenModel) t.getData();
        throw null;
    }
}
