package com.galnelio.createmusic.song.viewmodel;

import android.content.Context;

import com.galnelio.createmusic.midi.AudioMuxer;
import com.galnelio.createmusic.song.model.DrawMusicContentData;
import com.galnelio.createmusic.utils.UiThreadUtil;
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog;

import java.io.File;

/**
 * Listens to AudioMuxer, which may call from a worker thread, so every callback hands its work to
 * the UI thread before touching views.
 */
class DrawMusicViewModel$3 implements AudioMuxer.AudioMuxerListener {
    public final DrawMusicViewModel viewModel;
    public final CTMProgressDialog progressDialog;
    public final DrawMusicContentData contentData;
    public final File outputFile;
    public final boolean isDraft;
    public final Context context;
    public final boolean isPublish;

    public DrawMusicViewModel$3(DrawMusicViewModel viewModel, CTMProgressDialog progressDialog, DrawMusicContentData contentData, File outputFile, boolean isDraft, Context context, boolean isPublish) {
        this.viewModel = viewModel;
        this.progressDialog = progressDialog;
        this.contentData = contentData;
        this.outputFile = outputFile;
        this.isDraft = isDraft;
        this.context = context;
        this.isPublish = isPublish;
    }

    @Override
    public void onError() {
        UiThreadUtil.runOnUiThread(new DrawMusicViewModel$3$3(this));
    }

    @Override
    public void onComplete() {
        UiThreadUtil.runOnUiThread(new DrawMusicViewModel$3$2(this));
    }

    @Override
    public void onProgress(int progress) {
        UiThreadUtil.runOnUiThread(new DrawMusicViewModel$3$1(this, progress));
    }
}
