// Stand-in for the Toaster library com.hjq.toast (not served): only the members this app calls.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.config.IToastStyle;

/** Shows toasts on the main thread with the current style; a new toast replaces the one showing. */
public class ToastStrategy {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IToastStyle style;
    private Toast current;

    /** Sets the style used by the next toasts. */
    public void bindStyle(IToastStyle style) {
        this.style = style;
    }

    void show(final Application app, final CharSequence text, final int duration) {
        if (app == null) throw new IllegalStateException("Toaster has not been initialized");
        if (text == null || text.length() == 0) return;
        final IToastStyle s = style;
        Runnable r = () -> {
            if (current != null) current.cancel();
            View view = s != null ? s.createView(app) : null;
            Toast toast;
            if (view != null) {
                toast = new Toast(app);
                TextView message = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
                if (message == null) message = findText(view);
                if (message != null) message.setText(text);
                toast.setView(view);
                toast.setDuration(duration);
            } else {
                toast = Toast.makeText(app, text, duration);
            }
            if (s != null && s.getGravity() != 0) toast.setGravity(s.getGravity(), s.getXOffset(), s.getYOffset());
            current = toast;
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else handler.post(r);
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }
}
