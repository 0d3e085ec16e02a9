/*
 * Keeps the application context of the first non-null context for the whole process; later init
 * calls change nothing. TUILogin.login sets it and TUICore falls back on it.
 */
package com.galnelio.createmusic.im.uicore;

import android.content.Context;

/** Holds the application context for the chat UI (set when the IM login starts). */
public class ServiceInitializer {

    public static Context appContext;

    public static void init(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static Context getAppContext() {
        return appContext;
    }
}
