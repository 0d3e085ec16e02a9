/*
 * Maps a click to one of six share Action constants on WorkDetailMoreShareView and passes it to
 * the owner's actionClickListener. Indexes 0 to 4 each have a case, and the sixth target is
 * reached only through the default branch.
 */
package com.galnelio.createmusic.work.view;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class WorkDetailShareClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and never changed, so each instance always sends the same
     * target.
     */
    public final int type;
    public final WorkDetailMoreShareView owner;

    public WorkDetailShareClickListener(WorkDetailMoreShareView workDetailMoreShareView, int i) {
        this.type = i;
        this.owner = workDetailMoreShareView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // actionClickListener is read from owner at click time; if it is null, the click is
        // dropped without error.
        switch (this.type) {
            case 0:
                Function1 function1 = this.owner.actionClickListener;
                if (function1 != null) {
                    function1.invoke(WorkDetailMoreShareView.Action.CHAT);
                    return;
                }
                return;
            case 1:
                Function1 function12 = this.owner.actionClickListener;
                if (function12 != null) {
                    function12.invoke(WorkDetailMoreShareView.Action.WECHAT);
                    return;
                }
                return;
            case 2:
                Function1 function13 = this.owner.actionClickListener;
                if (function13 != null) {
                    function13.invoke(WorkDetailMoreShareView.Action.MOMENTS);
                    return;
                }
                return;
            case 3:
                Function1 function14 = this.owner.actionClickListener;
                if (function14 != null) {
                    function14.invoke(WorkDetailMoreShareView.Action.QQ);
                    return;
                }
                return;
            case 4:
                Function1 function15 = this.owner.actionClickListener;
                if (function15 != null) {
                    function15.invoke(WorkDetailMoreShareView.Action.QQ_ZONE);
                    return;
                }
                return;
            // Any index outside 0 to 4, e.g. 5, 6 or -1, lands here and sends the sixth target.
            default:
                Function1 function16 = this.owner.actionClickListener;
                if (function16 != null) {
                    function16.invoke(WorkDetailMoreShareView.Action.DOUYIN);
                    return;
                }
                return;
        }
    }
}
