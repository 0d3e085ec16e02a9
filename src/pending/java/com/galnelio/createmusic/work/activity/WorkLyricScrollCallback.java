/*
 * A one-argument Kotlin callback with three behaviours for WorkLyricScrollActivity, chosen by
 * type. Type 0 maps an integer play state onto the activity's player, and type 1 resumes or pauses
 * it from a boolean. Any other type, on true, puts the current work project into the intent and
 * finishes with a success result. Each branch returns Unit.
 */
package com.galnelio.createmusic.work.activity;

import com.galnelio.createmusic.newexoplayer.CommonExoplayer;
import com.galnelio.createmusic.work.model.WorkProject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WorkLyricScrollCallback implements Function1 {
    public final int type;
    public final WorkLyricScrollActivity activity;

    public WorkLyricScrollCallback(WorkLyricScrollActivity workLyricScrollActivity, int i) {
        this.type = i;
        this.activity = workLyricScrollActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                Integer num = (Integer) obj;
                int i = WorkLyricScrollActivity.REQUEST_CODE;
                WorkLyricScrollActivity workLyricScrollActivity = this.activity;
                // A null state, or any value other than 1 or 2, is ignored; 1 starts or resumes
                // playback and 2 pauses it.
                if (num != null) {
                    if (num.intValue() == 1) {
                        // An unprepared player is started from the work's normal file path, which
                        // is null when no project is set; a prepared player is resumed instead.
                        if (!workLyricScrollActivity.getExoPlayer().isPrepared) {
                            CommonExoplayer exoPlayer = workLyricScrollActivity.getExoPlayer();
                            WorkProject workProject = workLyricScrollActivity.workProject;
                            exoPlayer.play(workProject != null ? workProject.getWorkNormalFilePath() : null);
                        } else {
                            workLyricScrollActivity.getExoPlayer().resume();
                        }
                    } else if (num.intValue() == 2) {
                        workLyricScrollActivity.getExoPlayer().pause();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Boolean bool = (Boolean) obj;
                int i2 = WorkLyricScrollActivity.REQUEST_CODE;
                WorkLyricScrollActivity workLyricScrollActivity2 = this.activity;
                // Unlike type 0, the Boolean is unboxed without a null check, so a null argument
                // throws NullPointerException.
                if (bool.booleanValue()) {
                    workLyricScrollActivity2.getExoPlayer().resume();
                } else {
                    workLyricScrollActivity2.getExoPlayer().pause();
                }
                return Unit.INSTANCE;
            default:
                Boolean bool2 = (Boolean) obj;
                int i3 = WorkLyricScrollActivity.REQUEST_CODE;
                WorkLyricScrollActivity workLyricScrollActivity3 = this.activity;
                if (bool2.booleanValue()) {
                    // The project is written back into the launching intent, and -1 equals
                    // Activity.RESULT_OK, so the caller receives the project with a success
                    // result; on false nothing happens.
                    workLyricScrollActivity3.getIntent().putExtra("key_work_project", workLyricScrollActivity3.workProject);
                    workLyricScrollActivity3.setResult(-1, workLyricScrollActivity3.getIntent());
                    workLyricScrollActivity3.finish();
                }
                return Unit.INSTANCE;
        }
    }
}
