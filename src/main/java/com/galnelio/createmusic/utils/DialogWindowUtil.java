/*
 * Both entry points do the same thing, and a null dialog or a dialog with no window is skipped
 * without error.
 */
package com.galnelio.createmusic.utils;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Default window of the app's dialogs: transparent background, full width.
 */
public class DialogWindowUtil {

    public static void setupWindow(Dialog dialog) {
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is set on the window itself, and the height follows the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static void applyWindowStyle(Dialog dialog) {
        setupWindow(dialog);
    }
}
