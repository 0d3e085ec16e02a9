/*
 * Uses one shared handler on the main looper. runOnUiThread runs the task at once when already on
 * the main thread and posts it otherwise. postDelayed always queues the task and returns the
 * Handler's result.
 */
package com.galnelio.createmusic.im.uicore.util;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public class BackgroundTasks {

    public static final BackgroundTasks instance = new BackgroundTasks();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static BackgroundTasks getInstance() {
        return instance;
    }

    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }
}
