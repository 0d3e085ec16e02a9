/*
 * Dismiss callback for an Android PopupWindow that hands null to the helper's setPopupWindow once
 * the popup closes.
 */
package com.galnelio.createmusic.createcenter.helper;

import android.widget.PopupWindow;

public final class LyricSectionTagDismissListener implements PopupWindow.OnDismissListener {
    public final LyricSectionTagHelper helper;

    public LyricSectionTagDismissListener(LyricSectionTagHelper lyricSectionTagHelper) {
        this.helper = lyricSectionTagHelper;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        // Runs after dismissal, so the helper stops pointing at a window that is already closed.
        this.helper.setPopupWindow(null);
    }
}
