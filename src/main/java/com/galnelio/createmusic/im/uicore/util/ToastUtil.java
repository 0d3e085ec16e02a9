/*
 * Shows one toast at a time from any caller. Each call is posted through
 * BackgroundTasks.instance.runOnUiThread, cancels whatever toast the shared static field still
 * holds, then builds, styles and shows a new one from the application context.
 */
package com.galnelio.createmusic.im.uicore.util;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galnelio.createmusic.im.uicore.ServiceInitializer;

public class ToastUtil {

    /**
     * Shared by all calls and only touched inside the posted runnable, so a newer message replaces
     * an older one still on screen rather than queuing behind it.
     */
    public static Toast toast;

    public static void show(String msg, boolean toastLong) {
        BackgroundTasks.instance.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (ToastUtil.toast != null) {
                    ToastUtil.toast.cancel();
                    ToastUtil.toast = null;
                }
                ToastUtil.toast = Toast.makeText(ServiceInitializer.appContext, msg, toastLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                View view = ToastUtil.toast.getView();
                if (view != null) {
                    TextView textView = (TextView) view.findViewById(android.R.id.message);
                    if (textView != null) {
                        // Centers multi-line text; skipped when the platform returns no custom view.
                        textView.setGravity(Gravity.CENTER);
                    }
                }
                ToastUtil.toast.show();
            }
        });
    }
}
