/*
 * Callback for an ApiResponse whose onFail is inherited unchanged from BaseObserverCallBack.
 */
package com.galnelio.createmusic.personal.viewmodel;

import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;

@SuppressWarnings({"unchecked", "rawtypes"})
class PersonalResponseCallback extends BaseObserverCallBack<ApiResponse> {

    @Override
    public final void onSuccess(ApiResponse t) {
        throw null;
    }
}
