/*
 * Maps a click to an edit action and passes it to the owner's actionClickListener when one is set.
 * Type 0 gives LYRIC, 1 gives OTHER_INFO and any other value gives LYRIC_SCROLL.
 */
package com.galnelio.createmusic.work.view;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class WorkDetailInfoEditClickListener implements View.OnClickListener {
    public final int type;
    public final WorkDetailMoreInfoEditView owner;

    public WorkDetailInfoEditClickListener(WorkDetailMoreInfoEditView workDetailMoreInfoEditView, int i) {
        this.type = i;
        this.owner = workDetailMoreInfoEditView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            // Read at click time; a null listener makes the click do nothing.
            Function1 function1 = this.owner.actionClickListener;
            if (function1 != null) {
                function1.invoke(WorkDetailMoreInfoEditView.Action.LYRIC);
            }
        } else if (i != 1) {
            Function1 function12 = this.owner.actionClickListener;
            if (function12 != null) {
                function12.invoke(WorkDetailMoreInfoEditView.Action.LYRIC_SCROLL);
            }
        } else {
            Function1 function13 = this.owner.actionClickListener;
            if (function13 != null) {
                function13.invoke(WorkDetailMoreInfoEditView.Action.OTHER_INFO);
            }
        }
    }
}
