// Stand-in for the Toaster library com.hjq.toast (not served): only the members this app calls.
package com.hjq.toast.style;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.hjq.toast.config.IToastStyle;

/** A toast drawn from a layout; placement comes from the wrapped style, if any. */
public class ViewToastStyle implements IToastStyle {
    private final int layoutId;
    private final IToastStyle style;

    public ViewToastStyle(int layoutId, IToastStyle style) {
        this.layoutId = layoutId;
        this.style = style;
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    @Override
    public int getGravity() {
        return style != null ? style.getGravity() : 0;
    }

    @Override
    public int getXOffset() {
        return style != null ? style.getXOffset() : 0;
    }

    @Override
    public int getYOffset() {
        return style != null ? style.getYOffset() : 0;
    }
}
