/*
 * Shows the report reply's data as a styled toast; the cast assumes the server returns a string
 * message.
 */
package com.galnelio.createmusic.personal.viewmodel;

import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.weight.CTMToast;

@SuppressWarnings({"unchecked", "rawtypes"})
class PersonalReportCallback extends BaseObserverCallBack<ApiResponse> {
    @Override
    public final void onSuccess(ApiResponse t) {
        CTMToast.showStyledToast((String) t.getData());
    }
}
