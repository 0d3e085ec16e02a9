package com.galnelio.createmusic.song.viewmodel;

import com.galnelio.createmusic.weight.CTMToast;

/**
 * Runs on the UI thread when muxing fails; it closes the dialog and asks the user to tap Finish
 * again.
 */
class DrawMusicViewModel$3$3 implements Runnable {
    public final DrawMusicViewModel$3 muxCallback;

    public DrawMusicViewModel$3$3(DrawMusicViewModel$3 muxCallback) {
        this.muxCallback = muxCallback;
    }

    @Override
    public void run() {
        this.muxCallback.progressDialog.dismiss();
        CTMToast.showOtherStyledToast("合成失败，请重新点击完成");
    }
}
