/*
 * Sends the account deletion request and, on success, hands off to LogoutCallback, which signs the
 * session out and restarts the app at the login screen.
 */
package com.galnelio.createmusic.personal.viewmodel;

import android.content.Context;

import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;

public class LogoutAccountViewModel extends BaseViewModel {

    /**
     * Delete account using LoginApi interface
     */
    public final void deleteAccount(Context context) {
        ApiUtil.getLoginApi().deleteAccount().observe(
                owner,
                new BaseObserver<>(new LogoutCallback(context))
        );
    }
}
