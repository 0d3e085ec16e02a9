package viewutil;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;


import kotlin.jvm.functions.Function1;

/**
 * Reports keyboard height on each global layout as root view height minus the visible frame
 * bottom.
 */
public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Rect visibleRect;
    public final Function1 callback;
    public final ViewGroup rootView;

    public KeyboardVisibilityListener(ViewGroup viewGroup, Rect rect, Function1 function1) {
        this.rootView = viewGroup;
        this.visibleRect = rect;
        this.callback = function1;
    }

    @Override
    public final void onGlobalLayout() {
        Rect rect = this.visibleRect;
        View view = this.rootView;
        // Fills the shared visibleRect in place, so one Rect is reused across layouts.
        view.getWindowVisibleDisplayFrame(rect);
        int height = view.getRootView().getHeight();
        int keyboardHeight = height - rect.bottom;
        // Heights up to 15% of the root view are reported as 0
        this.callback.invoke(Integer.valueOf(keyboardHeight > ((int) (((double) height) * 0.15d)) ? keyboardHeight : 0));
    }
}
