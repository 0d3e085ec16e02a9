/*
 * Click handler for TaskCenterActivity that forwards taps to its TaskCenterViewModel, chosen by
 * constructor id. Id 0 requests the text content keyed "taskCenter", and any other id asks the
 * view model to claim the award. Neither branch touches views itself.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.view.View;

import com.galnelio.createmusic.common.activity.BaseActivity;
import com.galnelio.createmusic.createcenter.viewmodel.TaskCenterViewModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;

public final class TaskCenterClickListener implements View.OnClickListener {
    public final int id;
    public final TaskCenterActivity activity;

    public TaskCenterClickListener(TaskCenterActivity taskCenterActivity, int id) {
        this.id = id;
        activity = taskCenterActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                BaseActivity baseActivity = activity;
                // getViewModel is cast to TaskCenterViewModel, so this listener only works with an
                // activity whose view model has that type.
                TaskCenterViewModel taskCenterViewModel = (TaskCenterViewModel) baseActivity.getViewModel();
                // The rules text arrives through the view model's text LiveData.
                taskCenterViewModel.getTextContent("taskCenter");
                return;
            default:
                BaseActivity baseActivity2 = activity;
                TaskCenterViewModel taskCenterViewModel2 = (TaskCenterViewModel) baseActivity2.getViewModel();
                taskCenterViewModel2.receiveAward();
                return;
        }
    }
}
