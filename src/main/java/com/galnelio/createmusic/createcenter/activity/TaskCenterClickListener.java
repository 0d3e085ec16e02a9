package com.galnelio.createmusic.createcenter.activity;

import android.view.View;

import com.galnelio.createmusic.common.activity.BaseActivity;
import com.galnelio.createmusic.createcenter.viewmodel.TaskCenterViewModel;
import com.galnelio.createmusic.createcenter.viewmodel.TaskCenterViewModel$getTextContent$1;
import com.galnelio.createmusic.createcenter.viewmodel.TaskCenterViewModel$receiveAward$1;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;

/**
 * Task center clicks: id 0 loads the text content and anything else claims the award.
 */
public final class TaskCenterClickListener implements View.OnClickListener {
    public final int id;
    public final TaskCenterActivity activity;

    public TaskCenterClickListener(TaskCenterActivity taskCenterActivity, int i) {
        this.id = i;
        activity = taskCenterActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                BaseActivity baseActivity = activity;
                int i = TaskCenterActivity.DEFAULT_VALUE;
                TaskCenterViewModel taskCenterViewModel = (TaskCenterViewModel) baseActivity.getViewModel();
                taskCenterViewModel.getClass();
                // The result is observed with the view model's owner, so delivery follows that
                // lifecycle rather than the view's.
                ApiUtil.getActivityApi().getTextContent("taskCenter").observe(taskCenterViewModel.owner, new BaseObserver<>(new TaskCenterViewModel$getTextContent$1(taskCenterViewModel)));
                return;
            default:
                BaseActivity baseActivity2 = activity;
                int i2 = TaskCenterActivity.DEFAULT_VALUE;
                TaskCenterViewModel taskCenterViewModel2 = (TaskCenterViewModel) baseActivity2.getViewModel();
                taskCenterViewModel2.getClass();
                // Claiming the award has no local guard, so repeated clicks each send a request.
                ApiUtil.getActivityApi().receiveAward().observe(taskCenterViewModel2.owner, new BaseObserver<>(new TaskCenterViewModel$receiveAward$1(taskCenterViewModel2)));
                return;
        }
    }
}
