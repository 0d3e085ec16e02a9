/*
 * Opens the app store page for this app and decides when to show the store-rating dialog from a
 * counter kept in CTMPreference under key_publish_count. incrementPublishCount raises the counter;
 * tryShow shows the dialog only while the counter equals 2 and then raises it to 3, so after one
 * showing later calls skip the dialog.
 */
package com.galnelio.createmusic.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galnelio.createmusic.weight.CTMToast;

public class GotoMarketHelper {
    /**
     * Created on the first getInstance call; instances hold no state of their own, so every
     * instance behaves the same.
     */
    public static GotoMarketHelper instance;

    public static GotoMarketHelper getInstance() {
        if (instance == null) {
            instance = new GotoMarketHelper();
        }
        return instance;
    }

    /**
     * 打开安卓应用市场
     */
    public static void openMarket(Context context) {
        try {
            String packageName = context.getPackageName();
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Required by Android when startActivity is called from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            CTMToast.showOtherStyledToast("您的手机没有安装安卓应用市场");
        }
    }

    public static void incrementPublishCount() {
        int count = CTMPreference.getInt2("key_publish_count", 0);
        count++;
        CTMPreference.putInt2("key_publish_count", count);
    }

    /** The store-rating dialog shows once, when the publish count has reached 2. */
    public void tryShow(androidx.fragment.app.FragmentManager fragmentManager) {
        if (CTMPreference.getInt2("key_publish_count", 0) == 2) {
            new com.galnelio.createmusic.common.dialog.EvaluateMarketDialogFragment().show(fragmentManager, "EvaluateMarketDialogFragment");
            onEvaluateDialogShown();
        }
    }

    public void onPlay(androidx.fragment.app.FragmentManager fragmentManager) {
        tryShow(fragmentManager);
    }

    public void showIfNeeded(androidx.fragment.app.FragmentManager fragmentManager) {
        tryShow(fragmentManager);
    }

    /** Moves the count past 2 so the dialog is not shown again. */
    public static void onEvaluateDialogShown() {
        incrementPublishCount();
    }
}
