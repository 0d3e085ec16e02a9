/*
 * Makes an activity draw behind a transparent status bar and reads that bar's height from the
 * framework dimension. setTransparent does the window work and can push a given view down by the
 * bar height. The other setters are aliases for it.
 */
package com.galnelio.createmusic.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Transparent status bar over the content, and the status bar height.
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework resource "status_bar_height"; when it is not found, the height is
        // 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static int statusBarHeight(Context context) {
        return getStatusBarHeight(context);
    }

    /**
     * Lays the content out under a transparent status bar; needOffsetView, when given, gets a top
     * margin of the status bar height so it stays below it.
     */
    public static void setTransparent(Activity activity, View needOffsetView) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // ORs in the layout flags so existing ones stay. LAYOUT_FULLSCREEN lets content extend
        // under the status bar.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Views whose layout params hold no margins are left where they are.
        if (needOffsetView != null && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            // Adds to the current margin: 10 plus a 72 px bar gives 82, and a second call adds
            // another 72.
            params.topMargin += getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(params);
        }
    }

    public static void setStatusBar(Activity activity, View needOffsetView) {
        setTransparent(activity, needOffsetView);
    }

    public static void setTranslucentStatusBar(Activity activity, View needOffsetView) {
        setTransparent(activity, needOffsetView);
    }

    public static void setImmersive(Activity activity, View needOffsetView) {
        setTransparent(activity, needOffsetView);
    }
}
