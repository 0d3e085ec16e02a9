package com.galnelio.createmusic.song.viewmodel;

/**
 * Runs on the UI thread and updates the dialog only when the percentage changes.
 */
class DrawMusicViewModel$3$1 implements Runnable {
    public final DrawMusicViewModel$3 muxCallback;
    public final int progress;

    public DrawMusicViewModel$3$1(DrawMusicViewModel$3 muxCallback, int progress) {
        this.muxCallback = muxCallback;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Keeps repeated onProgress calls with the same value from redrawing the dialog.
        if (this.muxCallback.viewModel.currentProgress != this.progress) {
            this.muxCallback.viewModel.currentProgress = this.progress;
            this.muxCallback.progressDialog.setProgress(this.progress);
        }
    }
}
