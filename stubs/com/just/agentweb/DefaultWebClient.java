// Stand-in for AgentWeb com.just.agentweb (not served), backed by a real android.webkit.WebView: only the members this app calls (the library's own names, also of the internals the app reaches).
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/** Handling of links the WebView can't open itself (app schemes): open them, ask first, or refuse. */
public class DefaultWebClient {
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }

    private DefaultWebClient() {
    }

    /** Returns true when the url was taken out of the WebView. */
    static boolean handleOtherScheme(final Activity activity, final String url, OpenOtherPageWays ways) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://") || url.startsWith("about:")
                || url.startsWith("file:") || url.startsWith("data:") || url.startsWith("javascript:")) {
            return false;
        }
        if (ways == OpenOtherPageWays.DISALLOW || activity == null) return true;
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(activity.getPackageManager()) == null) return true;
        if (ways == OpenOtherPageWays.DERECT) {
            start(activity, intent);
        } else {
            new AlertDialog.Builder(activity)
                    .setMessage("Open another app?")
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (d, w) -> start(activity, intent))
                    .show();
        }
        return true;
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
