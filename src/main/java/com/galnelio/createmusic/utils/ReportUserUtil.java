/*
 * Sends an analytics event to MobclickAgent with a one-entry map holding the current user id; both
 * report overloads forward to reportUserEvent, and the Context argument is ignored.
 */
package com.galnelio.createmusic.utils;

import com.galnelio.createmusic.CTMApplication;
import com.galnelio.createmusic.base.UserSessionManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ReportUserUtil {
    public static void reportUserEvent(String event) {
        String userId = UserSessionManager.getInstance().getUserId();
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        MobclickAgent.onEventObject(CTMApplication.instance, event, map);
    }

    public static void report(String event) {
        reportUserEvent(event);
    }

    public static void report(android.content.Context context, String event) {
        reportUserEvent(event);
    }
}
