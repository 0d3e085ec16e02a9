// Stand-in for the Toaster library com.hjq.toast (not served): only the members this app calls.
package com.hjq.toast.style;

import android.content.Context;
import android.view.View;

import com.hjq.toast.config.IToastStyle;

/** Keeps the wrapped style's view and places the toast (gravity and offsets). */
public class LocationToastStyle implements IToastStyle {
    private final IToastStyle style;
    private final int gravity;
    private final int xOffset;
    private final int yOffset;

    public LocationToastStyle(IToastStyle style, int gravity, int xOffset, int yOffset) {
        this.style = style;
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    @Override
    public View createView(Context context) {
        return style != null ? style.createView(context) : null;
    }

    @Override
    public int getGravity() {
        return gravity;
    }

    @Override
    public int getXOffset() {
        return xOffset;
    }

    @Override
    public int getYOffset() {
        return yOffset;
    }
}
