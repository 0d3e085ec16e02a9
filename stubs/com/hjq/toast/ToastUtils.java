// Stand-in for the Toaster library com.hjq.toast (old name ToastUtils): only the members this app calls.
package com.hjq.toast;

import android.widget.Toast;

import com.hjq.toast.config.IToastStyle;
import com.hjq.toast.style.LocationToastStyle;
import com.hjq.toast.style.ViewToastStyle;

/** sToastStrategy: the strategy that shows toasts; sToastStyle: the style last set through setView. */
public final class ToastUtils {
    static final ToastStrategy sToastStrategy = new ToastStrategy();
    private static IToastStyle sToastStyle;

    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        sToastStrategy.show(Toaster.application, text, Toast.LENGTH_SHORT);
    }

    /** Places the next toasts; the stored style stays as it is. */
    public static void setGravity(int gravity) {
        sToastStrategy.bindStyle(new LocationToastStyle(sToastStyle, gravity, 0, 0));
    }

    /** Draws the next toasts from this layout, wrapping the style set before. */
    public static void setView(int id) {
        if (id <= 0) return;
        sToastStyle = new ViewToastStyle(id, sToastStyle);
        sToastStrategy.bindStyle(sToastStyle);
    }
}
