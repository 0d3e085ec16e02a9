/*
 * A click handler for WorkPublishActivity whose type chooses one of five actions. It can open the
 * VIP page for high-quality publishing when isVip2 reports false, or open the lyric-scroll screen
 * for the current project. It can also append '@' to the description, hide the keyboard, or hide
 * the keyboard and open the cover media picker. All branches act on the activity's fields and view
 * binding.
 */
package com.galnelio.createmusic.work.activity;

import android.view.View;

import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.databinding.ActivityWorkPublishNewBinding;
import com.galnelio.createmusic.personal.activity.VipActivity;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.work.model.WorkProject;

public final class WorkPublishClickListener implements View.OnClickListener {
    public final int type;
    public final WorkPublishActivity activity;

    public WorkPublishClickListener(WorkPublishActivity workPublishActivity, int i) {
        this.type = i;
        this.activity = workPublishActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WorkPublishActivity workPublishActivity = this.activity;
        switch (this.type) {
            case 0:
                int i = WorkPublishActivity.defaultIndex;
                // When isVip2 is true the click does nothing; otherwise the keyboard is hidden
                // first, then the VIP page opens with a source label and false as its flag.
                if (!UserSessionManager.getInstance().isVip2()) {
                    UiUtil.hideSoftInput(((ActivityWorkPublishNewBinding) workPublishActivity.getBinding()).layoutHighQuality, workPublishActivity);
                    VipActivity.startVipActivity(workPublishActivity, "高清发布",
                            false);
                    return;
                }
                return;
            case 1:
                WorkProject workProject = workPublishActivity.project;
                // Without a loaded project the click does nothing; the activity's launcher is
                // passed so the opened screen's result comes back through it.
                if (workProject != null) {
                    int j = RecordingLyricScrollActivity.REQUEST_CODE;
                    RecordingLyricScrollActivity.Companion.start(workPublishActivity, workPublishActivity.activityLauncher, workProject,
                            false);
                    return;
                }
                return;
            case 2:
                int i2 = WorkPublishActivity.defaultIndex;
                ((ActivityWorkPublishNewBinding) workPublishActivity.getBinding()).editContent.updateText(((ActivityWorkPublishNewBinding) workPublishActivity.getBinding()).editContent.getEditableText() + "@");
                return;
            case 3:
                int i3 = WorkPublishActivity.defaultIndex;
                UiUtil.hideSoftInput(((ActivityWorkPublishNewBinding) workPublishActivity.getBinding()).editContent, workPublishActivity);
                return;
            // Types 4 and above, and any negative value, all hide the keyboard and then open the
            // cover media picker.
            default:
                int i4 = WorkPublishActivity.defaultIndex;
                UiUtil.hideSoftInput(((ActivityWorkPublishNewBinding) workPublishActivity.getBinding()).imgCover, workPublishActivity);
                workPublishActivity.mediaPicker.show();
                return;
        }
    }
}
