/*
 * Success callback that ignores the response; any failure handling is left to the base class.
 */
package com.galnelio.createmusic.personal.viewmodel;

import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;

@SuppressWarnings({"unchecked", "rawtypes"})
class PersonalEmptyCallback extends BaseObserverCallBack<ApiResponse> {
    @Override
    public final void onSuccess(ApiResponse t) {
    }
}
