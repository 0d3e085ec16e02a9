/*
 * Builds a fresh attribute map on every call, always holding the current user id, and hands it
 * with the event name to MobclickAgent under the application context.
 */
package com.galnelio.createmusic.utils;

import com.galnelio.createmusic.CTMApplication;
import com.galnelio.createmusic.base.UserSessionManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Sends analytics events tagged with the user id, optionally with the object they concern.
 */
public class ReportUtil {

    public static void report(String event) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserSessionManager.getInstance().getUserId());
        MobclickAgent.onEventObject(CTMApplication.instance, event, map);
    }

    /**
     * objectName and id are added beside the user id; a null objectName or id is stored as a null
     * value.
     */
    public static void report(String event, String objectName, String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserSessionManager.getInstance().getUserId());
        map.put("objectName", objectName);
        map.put("id", id);
        MobclickAgent.onEventObject(CTMApplication.instance, event, map);
    }

    public static void reportEvent(String event) {
        report(event);
    }
}
