/*
 * On each global layout pass, estimates the soft keyboard height as the gap between the root
 * view's height and the bottom of the visible window frame. It passes that value to callback as an
 * Integer. The same visibleRect is overwritten on every pass.
 */
package viewutil;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;


import kotlin.jvm.functions.Function1;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Rect visibleRect;
    public final Function1 callback;
    public final ViewGroup rootView;

    public KeyboardVisibilityListener(ViewGroup rootView, Rect visibleRect, Function1 callback) {
        this.rootView = rootView;
        this.visibleRect = visibleRect;
        this.callback = callback;
    }

    @Override
    public final void onGlobalLayout() {
        this.rootView.getWindowVisibleDisplayFrame(this.visibleRect);
        int height = this.rootView.getRootView().getHeight();
        // For a root height of 2000, the threshold is 300. A visible bottom of 1200 reports 800,
        // while a bottom of 1900 reports 0.
        int keyboardHeight = height - this.visibleRect.bottom;
        // Heights up to 15% of the root view are reported as 0
        this.callback.invoke(Integer.valueOf(keyboardHeight > ((int) (((double) height) * 0.15d)) ? keyboardHeight : 0));
    }
}
