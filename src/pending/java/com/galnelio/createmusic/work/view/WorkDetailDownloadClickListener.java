/*
 * Maps a click to a download format and passes it to the owner's actionListener. Type 0 gives MP3,
 * 1 gives WAV and any other value gives VIDEO; with no listener set, the click does nothing.
 */
package com.galnelio.createmusic.work.view;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class WorkDetailDownloadClickListener implements View.OnClickListener {
    public final int type;
    public final WorkDetailMoreDownloadView owner;

    public WorkDetailDownloadClickListener(WorkDetailMoreDownloadView workDetailMoreDownloadView, int i) {
        this.type = i;
        this.owner = workDetailMoreDownloadView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            // The listener is read at click time, so a listener assigned after this object is
            // built is still used.
            Function1 function1 = this.owner.actionListener;
            if (function1 != null) {
                function1.invoke(WorkDetailMoreDownloadView.Action.MP3);
            }
        } else if (i != 1) {
            Function1 function12 = this.owner.actionListener;
            if (function12 != null) {
                function12.invoke(WorkDetailMoreDownloadView.Action.VIDEO);
            }
        } else {
            Function1 function13 = this.owner.actionListener;
            if (function13 != null) {
                function13.invoke(WorkDetailMoreDownloadView.Action.WAV);
            }
        }
    }
}
