/*
 * One click handler for the lyric upload screen, with its behavior fixed by type. Type 0 runs
 * checks in order and stops at the first failure with a toast. Binding field c must have text,
 * then binding field b, and then the local project must carry a lyric theme. When all checks pass,
 * it hides the keyboard, saves the lyric and launches WorkLyricScrollActivity with the activity's
 * result launcher and workProject. Every other type calls goBack.
 */
package com.galnelio.createmusic.personal.activity;

import android.view.View;

import com.galnelio.createmusic.databinding.ActivityUploadLocalWorkLyricBinding;
import com.galnelio.createmusic.personal.model.LocalWorkProject;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.CTMToast;
import com.galnelio.createmusic.work.activity.WorkLyricScrollActivity;
import com.galnelio.createmusic.work.model.WorkProject;

// type 0 checks the lyric and opens the scroll screen, any other type goes back
public final class UploadLocalWorkLyricClickListener implements View.OnClickListener {
    /**
     * A value of 0 selects the check-and-continue branch; any other value goes back.
     */
    public final int type;
    public final UploadLocalWorkLyricActivity activity;

    public UploadLocalWorkLyricClickListener(UploadLocalWorkLyricActivity uploadLocalWorkLyricActivity, int i) {
        this.type = i;
        this.activity = uploadLocalWorkLyricActivity;
    }

    @Override
    public final void onClick(View view) {
        UploadLocalWorkLyricActivity uploadLocalWorkLyricActivity = this.activity;
        switch (this.type) {
            case 0:
                int i = UploadLocalWorkLyricActivity.DEFAULT_VALUE;
                // Only a length of 0 fails, so text made only of spaces passes this check.
                if (((ActivityUploadLocalWorkLyricBinding) uploadLocalWorkLyricActivity.getBinding()).c.getEditableText().toString().length() == 0) {
                    CTMToast.showOtherStyledToast("给这首歌词起个名字吧");
                    return;
                } else if (((ActivityUploadLocalWorkLyricBinding) uploadLocalWorkLyricActivity.getBinding()).b.getEditableText().toString().length() == 0) {
                    CTMToast.showOtherStyledToast("这首歌词还没有内容");
                    return;
                } else {
                    LocalWorkProject localWorkProject = uploadLocalWorkLyricActivity.localWorkProject;
                    // A null localWorkProject counts as a missing theme and shows the same toast.
                    if ((localWorkProject != null ? localWorkProject.getLyricTheme() : null) == null) {
                        CTMToast.showOtherStyledToast("给您的歌词设定一个情绪分类吧");
                        return;
                    } else {
                        // getCurrentFocus returns null when no view holds focus, so the keyboard
                        // is hidden only when a view is focused.
                        if (uploadLocalWorkLyricActivity.getCurrentFocus() != null) {
                            UiUtil.hideSoftInput(uploadLocalWorkLyricActivity.getCurrentFocus(), uploadLocalWorkLyricActivity);
                        }
                        // saveLyric runs before the launch, and workProject is read after it
                        // returns.
                        uploadLocalWorkLyricActivity.saveLyric();
                        int j = WorkLyricScrollActivity.DEFAULT_VALUE;
                        WorkProject workProject = uploadLocalWorkLyricActivity.workProject;
                        // The result of the scroll screen comes back through the activity's
                        // resultLauncher.
                        WorkLyricScrollActivity.Companion.start(uploadLocalWorkLyricActivity, uploadLocalWorkLyricActivity.resultLauncher, workProject, true);
                        return;
                    }
                }
            default:
                int i2 = UploadLocalWorkLyricActivity.DEFAULT_VALUE;
                uploadLocalWorkLyricActivity.goBack();
                return;
        }
    }
}
