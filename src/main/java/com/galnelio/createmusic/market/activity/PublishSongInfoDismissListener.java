/*
 * Dismiss listener that clears a dialog reference once its dialog closes, with kind choosing which
 * one. Kinds 0 and 1 null out a dialog field on the target PublishSongInfoActivity. Any other kind
 * clears the shared dialog slot on NewUserRewardDialogHelper and then runs the target as an
 * optional Function0 callback.
 */
package com.galnelio.createmusic.market.activity;

import android.content.DialogInterface;

import com.galnelio.createmusic.home.helper.NewUserRewardDialogHelper;

import kotlin.jvm.functions.Function0;

public final class PublishSongInfoDismissListener implements DialogInterface.OnDismissListener {

    // Selects which of the bundled dismiss handlers this instance runs.
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;

    public /* synthetic */ PublishSongInfoDismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                ((PublishSongInfoActivity) this.target).loadingDialog = null;
                return;
            case 1:
                ((PublishSongInfoActivity) this.target).exitConfirmDialog = null;
                return;
            default:
                // This is cleared before the callback runs, so the callback sees no dialog held.
                // In this branch the target may be null, in which case nothing else happens.
                NewUserRewardDialogHelper.dialog = null;
                Function0 function0 = (Function0) this.target;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
        }
    }
}
