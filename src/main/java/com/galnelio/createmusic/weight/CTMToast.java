package com.galnelio.createmusic.weight;

import com.galnelio.createmusic.R;
import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.LocationToastStyle;
import com.hjq.toast.style.ViewToastStyle;

public class CTMToast {
    public static void showStyledToast(String msg) {
        // Each call wraps whatever style is currently stored, so repeated calls nest a new
        // ViewToastStyle around the previous one.
        ToastUtils.c = new ViewToastStyle(R.layout.ctm_toast_layout, ToastUtils.c);
        ToastUtils.b.b(ToastUtils.c);
        // The location style wraps the view style and is applied last, so it is the one in effect
        // when the message shows.
        ToastUtils.b.b(new LocationToastStyle(ToastUtils.c));
        ToastUtils.a(msg);
    }

    public static void showOtherStyledToast(String msg) {
        ToastUtils.c = new ViewToastStyle(R.layout.ctm_toast_layout_other, ToastUtils.c);
        ToastUtils.b.b(ToastUtils.c);
        ToastUtils.b.b(new LocationToastStyle(ToastUtils.c));
        ToastUtils.a(msg);
    }
}
