/*
 * One click listener class serves four controls of a WorkDetailCoverPlayerView. The mode chooses
 * the callback: 0 for cover, 1 for mode, 2 for playlist, and any other value for add MV.
 */
package com.galnelio.createmusic.work.view;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class WorkDetailCoverClickListener implements View.OnClickListener {

    public final int mode;

    public final WorkDetailCoverPlayerView view;

    public WorkDetailCoverClickListener(WorkDetailCoverPlayerView workDetailCoverPlayerView, int i) {
        this.mode = i;
        this.view = workDetailCoverPlayerView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Each callback is read from the view on every click rather than stored at
                // construction, so it can be set or replaced after the listener is attached. A
                // null callback makes the click do nothing.
                Function0 function0 = this.view.onCoverClickListener;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 1:
                Function0 function02 = this.view.onModeClickListener;
                if (function02 != null) {
                    function02.invoke();
                    return;
                }
                return;
            case 2:
                Function0 function03 = this.view.onPlaylistClickListener;
                if (function03 != null) {
                    function03.invoke();
                    return;
                }
                return;
            default:
                Function0 function04 = this.view.onAddMvClickListener;
                if (function04 != null) {
                    function04.invoke();
                    return;
                }
                return;
        }
    }
}
