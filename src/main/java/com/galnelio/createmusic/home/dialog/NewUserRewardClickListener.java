/*
 * Handles clicks for the buttons of the new-user reward dialog, with the action code choosing the
 * behaviour. Every action closes the dialog. Only action 0 then runs the dialog's reward callback.
 */
package com.galnelio.createmusic.home.dialog;

import android.view.View;

import com.galnelio.createmusic.home.helper.RewardDialogFunction;

public final class NewUserRewardClickListener implements View.OnClickListener {

    public final NewUserRewardDialog dialog;

    // 0: dismiss and run the reward callback, otherwise: just dismiss
    public final int action;

    public NewUserRewardClickListener(NewUserRewardDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        NewUserRewardDialog dialog = this.dialog;

        switch (this.action) {
            case 0: {
                // The dialog is dismissed before the callback runs, so the callback acts with the
                // dialog already closed. If the callback is null, the tap only closes the dialog.
                dialog.dismiss();
                RewardDialogFunction callback = dialog.getCallback();
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
            default: {
                dialog.dismiss();
                return;
            }
        }
    }

}
