/*
 * Turns a click into one WorkDetailMoreAudioEditView.Action and passes it to the owner's
 * dispatchAction, chosen by the index fixed at construction. Indexes 0 to 11 map, in order, to
 * LOCAL_EDIT, LYRIC, MV, VOICE_CLONE, LYRIC_SCROLL, OTHER_INFO, COPY_LYRIC, FLAWS, ORIGINAL, CLIP,
 * CONTINUE and TUNE_FIX.
 */
package com.galnelio.createmusic.work.view;

import android.view.View;

public final class WorkDetailAudioEditClickListener implements View.OnClickListener {
    /**
     * The only link between a button and its action, so renumbering a case changes what every
     * listener built with that index does.
     */
    public final int type;
    public final WorkDetailMoreAudioEditView owner;

    public WorkDetailAudioEditClickListener(WorkDetailMoreAudioEditView workDetailMoreAudioEditView, int i) {
        this.type = i;
        this.owner = workDetailMoreAudioEditView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each branch dispatches exactly one action and returns; the view is not changed here.
        switch (this.type) {
            case 0:
                this.owner.dispatchAction(WorkDetailMoreAudioEditView.Action.LOCAL_EDIT);
                return;
            case 1:
                this.owner.dispatchAction(WorkDetailMoreAudioEditView.Action.LYRIC);
                return;
            case 2:
                this.owner.dispatchAction(WorkDetailMoreAudioEditView.Action.MV);
                return;
            case 3:
                this.owner.dispatchAction(WorkDetailMoreAudioEditView.Action.VOICE_CLONE);
                return;
            case 4:
                this.owner.dispatchAction(WorkDetailMoreAudioEditView.Action.LYRIC_SCROLL);
                return;
            case 5:
                this.owner.dispatchAction(WorkDetailMoreAudioEditView.Action.OTHER_INFO);
                return;
            case 6:
                this.owner.dispatchAction(WorkDetailMoreAudioEditView.Action.COPY_LYRIC);
                return;
            case 7:
                this.owner.dispatchAction(WorkDetailMoreAudioEditView.Action.FLAWS);
                return;
            case 8:
                WorkDetailMoreAudioEditView workDetailMoreAudioEditView = this.owner;
                // ORIGINAL, CLIP and TUNE_FIX go through a local variable first, with the same
                // single dispatch as the other cases.
                WorkDetailMoreAudioEditView.Action action = WorkDetailMoreAudioEditView.Action.ORIGINAL;
                workDetailMoreAudioEditView.dispatchAction(action);
                return;
            case 9:
                WorkDetailMoreAudioEditView workDetailMoreAudioEditView2 = this.owner;
                WorkDetailMoreAudioEditView.Action action2 = WorkDetailMoreAudioEditView.Action.CLIP;
                workDetailMoreAudioEditView2.dispatchAction(action2);
                return;
            case 10:
                this.owner.dispatchAction(WorkDetailMoreAudioEditView.Action.CONTINUE);
                return;
            case 11:
                WorkDetailMoreAudioEditView workDetailMoreAudioEditView3 = this.owner;
                WorkDetailMoreAudioEditView.Action action3 = WorkDetailMoreAudioEditView.Action.TUNE_FIX;
                workDetailMoreAudioEditView3.dispatchAction(action3);
                return;
            // There is no case label here: 12 and any out-of-range index, such as -1 or 99, land
            // here and dispatch MODIFY_RECORDING instead of failing.
            default:
                this.owner.dispatchAction(WorkDetailMoreAudioEditView.Action.MODIFY_RECORDING);
                return;
        }
    }
}
