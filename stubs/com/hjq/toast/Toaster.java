// Stand-in for the Toaster library com.hjq.toast (not served): only the members this app calls.
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

/** Entry point: init once with the Application, then show short toasts from anywhere. */
public final class Toaster {
    static Application application;

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void showShort(CharSequence text) {
        ToastUtils.sToastStrategy.show(application, text, Toast.LENGTH_SHORT);
    }
}
