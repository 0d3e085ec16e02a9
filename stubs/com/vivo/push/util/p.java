// Stand-in for the vivo push SDK com.vivo.push (not served): only the members this app calls.
package com.vivo.push.util;

import android.util.Log;

/** The SDK's obfuscated logger as the app calls it: a(tag, msg) logs an error. */
public final class p {
    private p() {
    }

    public static int a(String tag, String msg) {
        return Log.e(tag, msg);
    }
}
