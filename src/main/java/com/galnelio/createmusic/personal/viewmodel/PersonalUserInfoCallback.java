/*
 * Handles a user info reply for the personal page. On success, the session copy is refreshed only
 * when the returned user is the current one. On failure, the base handling runs first, and code
 * 100202 is treated apart from every other code, which shows the server message as a toast.
 */
package com.galnelio.createmusic.personal.viewmodel;

import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.weight.CTMToast;

@SuppressWarnings({"unchecked", "rawtypes"})
class PersonalUserInfoCallback extends BaseObserverCallBack<ApiResponse> {

    @Override
    public final void onFail(int code, String msg) {
        super.onFail(code, msg);
        if (code == 100202) {
            throw null;
        } else {
            CTMToast.showOtherStyledToast(msg);
            throw null;
        }
    }

    @Override
    public final void onSuccess(ApiResponse t) {
        UserInfo2Model userInfo = (UserInfo2Model) t.getData();
        if (UserSessionManager.getInstance().isCurrentUser(userInfo.getUser().getId())) {
            UserSessionManager.getInstance().updateUserInfo((UserInfo2Model) t.getData());
        }
        throw null;
    }
}
