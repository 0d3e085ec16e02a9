/*
 * Runnable whose mode picks the work done on a RecordingLyricView. Mode 0 shows the dots on the
 * current lyric item, and any other mode calls runUpdate on the view.
 */
package com.galnelio.createmusic.work.view;

import com.galnelio.createmusic.record.view.RecordingLyricItemView;

public final class RecordingLyricUpdateRunnable implements Runnable {

    public final int mode;

    public final RecordingLyricView view;


    public RecordingLyricUpdateRunnable(RecordingLyricView recordingLyricView, int i) {
        this.mode = i;
        this.view = recordingLyricView;
    }

    @Override
    public final void run() {
        RecordingLyricView recordingLyricView = this.view;
        switch (this.mode) {
            case 0:
                // currentItemView is read when the runnable runs, not when it is created. If it is
                // null at that point, nothing is shown.
                RecordingLyricItemView currentItemView = recordingLyricView.currentItemView;
                if (currentItemView != null) {
                    currentItemView.showDots(true);
                }
                return;
            default:
                RecordingLyricView.runUpdate(recordingLyricView);
                return;
        }
    }
}
