/*
 * Maps a click to a WorkDetailMoreOtherView.Action and passes it to the owner's
 * actionClickListener. The mapping is 0 DOWNLOAD, 1 TOP, 2 PRIVATE, 3 COLLECT, 4 REPORT, and any
 * other value DELETE.
 */
package com.galnelio.createmusic.work.view;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class WorkDetailOtherClickListener implements View.OnClickListener {
    /**
     * Fixed for each listener instance, and it alone decides which action a click sends.
     */
    public final int type;
    public final WorkDetailMoreOtherView owner;

    public WorkDetailOtherClickListener(WorkDetailMoreOtherView workDetailMoreOtherView, int i) {
        this.type = i;
        this.owner = workDetailMoreOtherView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The listener is fetched from owner on every click, so replacing or clearing
        // actionClickListener later takes effect at once. While it is null, every case just
        // returns.
        switch (this.type) {
            case 0:
                Function1 function1 = this.owner.actionClickListener;
                if (function1 != null) {
                    function1.invoke(WorkDetailMoreOtherView.Action.DOWNLOAD);
                    return;
                }
                return;
            case 1:
                Function1 function12 = this.owner.actionClickListener;
                if (function12 != null) {
                    function12.invoke(WorkDetailMoreOtherView.Action.TOP);
                    return;
                }
                return;
            case 2:
                Function1 function13 = this.owner.actionClickListener;
                if (function13 != null) {
                    function13.invoke(WorkDetailMoreOtherView.Action.PRIVATE);
                    return;
                }
                return;
            case 3:
                Function1 function14 = this.owner.actionClickListener;
                if (function14 != null) {
                    function14.invoke(WorkDetailMoreOtherView.Action.COLLECT);
                    return;
                }
                return;
            case 4:
                Function1 function15 = this.owner.actionClickListener;
                if (function15 != null) {
                    function15.invoke(WorkDetailMoreOtherView.Action.REPORT);
                    return;
                }
                return;
            // DELETE has no case label of its own. Index 5 and any other value outside 0 to 4,
            // such as -1, land here, so a wrong index sends a delete request rather than failing.
            default:
                Function1 function16 = this.owner.actionClickListener;
                if (function16 != null) {
                    function16.invoke(WorkDetailMoreOtherView.Action.DELETE);
                    return;
                }
                return;
        }
    }
}
