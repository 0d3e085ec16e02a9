/*
 * Completes account deletion on the client. It ends the MobclickAgent profile, clears the session
 * through UserSessionManager and opens LoginNewActivity.
 */
package com.galnelio.createmusic.personal.viewmodel;

import android.content.Context;
import android.content.Intent;

import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.umeng.analytics.MobclickAgent;

@SuppressWarnings({"unchecked", "rawtypes"})
class LogoutCallback extends BaseObserverCallBack<ApiResponse> {

    private final Context context;

    LogoutCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onSuccess(ApiResponse t) {
        MobclickAgent.onProfileSignOff();
        UserSessionManager.getInstance().logout();
        
        // Navigate to login page
        Intent intent = new Intent(context, LoginNewActivity.class);
        // NEW_TASK lets a non-activity context start the activity. Combined with it, CLEAR_TASK
        // removes every existing activity from the task, so Back cannot return to signed-out
        // screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
