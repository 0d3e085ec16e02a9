// Stand-in for the Toaster library com.hjq.toast (old name ToastUtils, called through obfuscated members a/b/c): only the members this app calls.
package com.hjq.toast;

import android.widget.Toast;

import com.hjq.toast.config.IToastStyle;

/** b: the strategy that shows toasts; c: the style last built by the app; a(text): show a toast. */
public final class ToastUtils {
    public static final ToastStrategy b = new ToastStrategy();
    public static IToastStyle c;

    private ToastUtils() {
    }

    public static void a(CharSequence text) {
        b.show(Toaster.application, text, Toast.LENGTH_SHORT);
    }
}
