/*
 * Reports events only while DateUtils.isNewUserPeriod accepts the app's first install time.
 * reportNewUser sends the event to the notice API through Retrofit, while reportEvent sends it to
 * MobclickAgent with the user id and login state; the remaining methods forward to these two.
 */
package com.galnelio.createmusic.utils;

import com.galnelio.createmusic.CTMApplication;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportNewUserUtil {

    /**
     * Read once when the class is initialised, so CTMApplication.instance must already be set
     * before any method here is first used.
     */
    public static final long installTime = AppUtil.getFirstInstallTime(CTMApplication.instance);

    public static void reportNewUser(String eventId) {
        if (DateUtils.isNewUserPeriod(installTime)) {
            String userId = UserSessionManager.getInstance().getUserId();

            Call<ApiResponse<Object>> call = ApiUtil.getNoticeApi()
                    .newUserStatic(userId, eventId);
            // The call runs asynchronously and both outcomes are ignored, so a failed report is
            // neither retried nor surfaced.
            call.enqueue(new Callback<ApiResponse<Object>>() {

                @Override
                public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                }

                @Override
                public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                }
            });
        }
    }


    public static void reportEvent(String event) {
        // Reads the install time again on each call rather than using the cached installTime.
        if (DateUtils.isNewUserPeriod(AppUtil.getFirstInstallTime(CTMApplication.instance))) {

            String userId = UserSessionManager.getInstance().getUserId();
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", userId);
            // isLogin is sent as the string true or false, depending on whether the session's user
            // object is non-empty.
            map.put("isLogin", String.valueOf(ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user)));
            MobclickAgent.onEventObject(CTMApplication.instance, event, map);
        }
    }

    public static void report(android.content.Context context, String event) {
        reportEvent(event);
    }

    public static void reportNewUserEvent(String event) {
        reportNewUser(event);
    }
}
