/*
 * Function0 bound to MyWorkDetailOwnerPrompts. Type 0 passes a fixed label to the optional
 * onPublishStateChange listener. Any other type reads the prompts' state and returns whether the
 * owner prompt may be shown.
 */
package com.galnelio.createmusic.work.helper;

import android.app.Dialog;

import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.common.model.WorkInfo2Model;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OwnerPromptsCallback implements Function0 {
    public final int type;
    public final MyWorkDetailOwnerPrompts prompts;

    public OwnerPromptsCallback(MyWorkDetailOwnerPrompts myWorkDetailOwnerPrompts, int i) {
        this.type = i;
        this.prompts = myWorkDetailOwnerPrompts;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // The listener is optional; when it is null nothing is notified.
                Function1 function1 = this.prompts.onPublishStateChange;
                if (function1 != null) {
                    function1.invoke("关闭直播点评");
                }
                return Unit.INSTANCE;
            default:
                MyWorkDetailOwnerPrompts myWorkDetailOwnerPrompts = this.prompts;
                WorkInfo2Model workInfo2Model = myWorkDetailOwnerPrompts.workInfo;
                boolean shouldShow;
                // Every condition must hold: work info is loaded, canShowPrompt accepts it, the
                // prompt has already been shown, and no further guide is pending.
                if (workInfo2Model != null && myWorkDetailOwnerPrompts.canShowPrompt(workInfo2Model)
                        && myWorkDetailOwnerPrompts.promptShown && !myWorkDetailOwnerPrompts.moreGuidePending) {
                    UserSessionManager manager = UserSessionManager.getInstance();
                    // A work without a user passes a null id to isCurrentUser. That check and an
                    // absent guideController are both required.
                    UserModel user = workInfo2Model.getWork().getUser();
                    String userId = null;
                    if (user != null) {
                        userId = user.getId();
                    }
                    if (manager.isCurrentUser(userId) && myWorkDetailOwnerPrompts.guideController == null) {
                        Dialog dialog = myWorkDetailOwnerPrompts.shareDialog;
                        shouldShow = true;
                        // A share dialog that exists but is no longer showing does not block the
                        // prompt; only a visible one does.
                        if (dialog != null && dialog.isShowing()) {
                            shouldShow = false;
                        }
                    } else {
                        shouldShow = false;
                    }
                } else {
                    shouldShow = false;
                }
                // Boxed to Boolean because Function0 returns Object.
                return shouldShow;
        }
    }
}
