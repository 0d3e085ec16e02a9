// Stand-in for the Toaster library com.hjq.toast (not served): only the members this app calls.
package com.hjq.toast.config;

import android.content.Context;
import android.view.View;

/** How a toast looks (its view, null for the system look) and where it shows. */
public interface IToastStyle {
    View createView(Context context);

    int getGravity();

    int getXOffset();

    int getYOffset();
}
