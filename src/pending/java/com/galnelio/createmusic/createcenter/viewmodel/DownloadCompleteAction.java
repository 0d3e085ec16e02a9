/*
 * Action that checks a download task's state and its target file. Depending on the result, it
 * either starts audio loading on the music trim view model or sets that model's audio state to
 * Error. It holds the task, the file and the view model from construction and reads them only when
 * run is called.
 */
package com.galnelio.createmusic.createcenter.viewmodel;

import androidx.lifecycle.ViewModelKt;

import com.galnelio.createmusic.download.DownloadTask;

import io.reactivex.functions.Action;

import java.io.File;

import kotlinx.coroutines.BuildersKt;

public final class DownloadCompleteAction implements Action {

    public final DownloadTask downloadTask;

    public final File file;

    public final MusicTrimViewModel viewModel;

    public DownloadCompleteAction(DownloadTask downloadTask, File file, MusicTrimViewModel musicTrimViewModel) {
        this.downloadTask = downloadTask;
        this.file = file;
        this.viewModel = musicTrimViewModel;
    }

    @Override
    public final void run() {
        int state = this.downloadTask.info.getState();
        MusicTrimViewModel viewModel = this.viewModel;
        // Loading proceeds only when the state equals 256 and the file exists on disk. Any other
        // state, or a missing file, falls through to the Error state.
        if ((state == 256) && this.file.exists()) {
            File file = this.file;
            // The handle returned by BuildersKt.c is stored in loadJob, and the view model's own
            // scope is passed in.
            viewModel.loadJob = BuildersKt.c(ViewModelKt.getViewModelScope(viewModel), null, null, new MusicTrimViewModel$loadAudio$3$1(file, viewModel, null), 3);
            return;
        }
        viewModel.audioState.setValue(MusicTrimViewModel.AudioState.Error.INSTANCE);
    }
}
