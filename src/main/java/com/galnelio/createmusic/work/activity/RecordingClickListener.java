/*
 * Routes a click on a RecordingActivity view by kind: kind 0 shows the exit dialog unless UiUtil
 * reports a fast double click, and any other kind opens lyric creation with no such check.
 */
package com.galnelio.createmusic.work.activity;

import android.view.View;

import com.galnelio.createmusic.utils.UiUtil;

public final class RecordingClickListener implements View.OnClickListener {
    public final int kind;
    public final RecordingActivity activity;
    public RecordingClickListener(RecordingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final void onClick(android.view.View view) {
        RecordingActivity recordingActivity = activity;
        switch (kind) {
            case 0: {
                if (!UiUtil.isFastDoubleClick()) {
                    recordingActivity.showExitDialog();
                }
                break;
            }
            default:
                recordingActivity.gotoLyricCreate();
        }

    }
}
