/*
 * Starts a chat screen by its registered name, copying any Bundle into the intent's extras. Only
 * TUIC2CChatActivity is registered, so any other name returns without doing anything. The context
 * used is the starter if given, else ServiceInitializer's context, else the CTMApplication
 * instance.
 */
package com.galnelio.createmusic.im.uicore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnelio.createmusic.CTMApplication;
import com.galnelio.createmusic.im.uichat.ui.page.TUIC2CChatActivity;

import java.util.HashMap;
import java.util.Map;

/** Starts the chat UI's screens by their simple names. */
public class TUICore {

    private static final Map<String, Class<? extends Activity>> ACTIVITIES = new HashMap<>();

    static {
        ACTIVITIES.put("TUIC2CChatActivity", TUIC2CChatActivity.class);
    }

    public static void startActivity(String activityName, Bundle param) {
        startActivity(null, activityName, param);
    }

    public static void startActivity(Context starter, String activityName, Bundle param) {
        Class<? extends Activity> activityClass = ACTIVITIES.get(activityName);
        if (activityClass == null) {
            return;
        }
        Context context = starter != null ? starter
                : ServiceInitializer.appContext != null ? ServiceInitializer.appContext : CTMApplication.getInstance();
        Intent intent = new Intent(context, activityClass);
        if (param != null) {
            intent.putExtras(param);
        }
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context,
        // such as the application context used when no starter is passed.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
