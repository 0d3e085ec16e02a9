/*
 * When a share dialog closes, drops the prompts' reference to it and, if the work still qualifies
 * for a prompt, refreshes the guide state.
 */
package com.galnelio.createmusic.work.helper;

import android.content.DialogInterface;

import com.galnelio.createmusic.common.model.WorkInfo2Model;

public final class OwnerPromptDismissListener implements DialogInterface.OnDismissListener {
    public final MyWorkDetailOwnerPrompts prompts;
    public final WorkInfo2Model workInfo;

    public OwnerPromptDismissListener(MyWorkDetailOwnerPrompts myWorkDetailOwnerPrompts, WorkInfo2Model workInfo2Model) {
        this.prompts = myWorkDetailOwnerPrompts;
        this.workInfo = workInfo2Model;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        MyWorkDetailOwnerPrompts myWorkDetailOwnerPrompts = this.prompts;
        // Cleared before the refresh, so later checks of shareDialog, such as the one in
        // OwnerPromptsCallback, see no dialog.
        myWorkDetailOwnerPrompts.shareDialog = null;
        if (myWorkDetailOwnerPrompts.canShowPrompt(this.workInfo)) {
            myWorkDetailOwnerPrompts.refreshGuideState();
        }
    }
}
