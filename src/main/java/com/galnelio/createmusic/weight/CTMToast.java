/*
 * Static helpers that show a centred toast through ToastUtils, using either ctm_toast_layout or
 * ctm_toast_layout_other; every other method is an alias for one of those two.
 */
package com.galnelio.createmusic.weight;

import android.view.Gravity;

import com.galnelio.createmusic.R;
import com.hjq.toast.ToastUtils;

public class CTMToast {
    /**
     * Layout and gravity are set on every call, so each helper shows its own layout whichever
     * helper ran before.
     */
    public static void showStyledToast(String msg) {
        ToastUtils.setView(R.layout.ctm_toast_layout);
        ToastUtils.setGravity(Gravity.CENTER);
        ToastUtils.show(msg);
    }

    /**
     * Same steps as showStyledToast, with the second layout.
     */
    public static void showOtherStyledToast(String msg) {
        ToastUtils.setView(R.layout.ctm_toast_layout_other);
        ToastUtils.setGravity(Gravity.CENTER);
        ToastUtils.show(msg);
    }

    // Other names the callers use: plain, success and tip messages take the styled toast; errors
    // and warnings take the other style.

    public static void show(String msg) {
        showStyledToast(msg);
    }

    public static void showMessage(String msg) {
        showStyledToast(msg);
    }

    public static void showToast(String msg) {
        showStyledToast(msg);
    }

    public static void showTip(String msg) {
        showStyledToast(msg);
    }

    public static void showSuccess(String msg) {
        showStyledToast(msg);
    }

    public static void showSuccessToast(String msg) {
        showStyledToast(msg);
    }

    public static void showError(String msg) {
        showOtherStyledToast(msg);
    }

    public static void showErrorStyledToast(String msg) {
        showOtherStyledToast(msg);
    }

    public static void showWarning(String msg) {
        showOtherStyledToast(msg);
    }
}
