/*
 * Mutable holder pairing a DownloadTask with an int state. Unlike ProgressModel, neither field is
 * transient.
 */
package com.galnelio.createmusic.download.model;

import com.galnelio.createmusic.download.DownloadTask;

public class StateModel {

    private int state;
    private DownloadTask task;

    public int getState() {
        return state;
    }

    public DownloadTask getTask() {
        return task;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTask(DownloadTask task) {
        this.task = task;
    }
}
