package com.galnelio.createmusic.push;

import android.content.Context;

/**
 * Process-wide static state for push, with no synchronization.
 */
public class AppRuntime {
    public static Context appContext;
    public static boolean isRegistered;
    public static String registrationId;

    /** True once the application has started and set appContext. */
    public static boolean isRunning() {
        return appContext != null;
    }
}
