/*
 * Mutable holder pairing a DownloadTask with a float progress value. Both fields are transient, so
 * Java serialization skips them.
 */
package com.galnelio.createmusic.download.model;

import com.galnelio.createmusic.download.DownloadTask;

public class ProgressModel {

    private transient DownloadTask task;
    private transient float progress;

    public float getProgress() {
        return progress;
    }

    public DownloadTask getTask() {
        return task;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setTask(DownloadTask task) {
        this.task = task;
    }
}
