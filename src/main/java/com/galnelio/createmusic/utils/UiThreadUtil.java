/*
 * Runs work on the main thread through one shared Handler on the main looper. The getters all
 * return that same Handler.
 */
package com.galnelio.createmusic.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class UiThreadUtil {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * The singleton exists only for the instance method postDelayed.
     */
    private static final UiThreadUtil INSTANCE = new UiThreadUtil();

    public static UiThreadUtil getInstance() {
        return INSTANCE;
    }

    public static Handler getHandler() {
        return MAIN_HANDLER;
    }

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    public static Handler mainHandler() {
        return MAIN_HANDLER;
    }

    /** Runs at once when already on the main thread, else posts. */
    public static void runOnUiThread(Runnable runnable) {
        // On the main thread, the runnable finishes before this returns; from any other thread it
        // only queues.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        // Runs no sooner than delayMillis later on the main thread, even when called from there.
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }
}
