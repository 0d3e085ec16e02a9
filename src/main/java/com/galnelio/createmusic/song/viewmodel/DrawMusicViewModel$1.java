package com.galnelio.createmusic.song.viewmodel;

import com.galnelio.createmusic.audio.MusicDecoder;
import com.galnelio.createmusic.download.model.ProgressModel;
import com.galnelio.createmusic.utils.CTMFileUtils;

import io.reactivex.observers.DisposableObserver;

import java.io.File;

/**
 * Receives download progress for an accompaniment. Only completion is handled; progress and errors
 * are ignored.
 */
class DrawMusicViewModel$1 extends DisposableObserver<ProgressModel> {
    public final DrawMusicViewModel viewModel;
    public final File externalTmpFile;
    public final File accompanyFile;

    public DrawMusicViewModel$1(DrawMusicViewModel viewModel, File externalTmpFile, File accompanyFile) {
        this.viewModel = viewModel;
        this.externalTmpFile = externalTmpFile;
        this.accompanyFile = accompanyFile;
    }

    @Override
    public void onNext(ProgressModel progressModel) {
    }

    @Override
    public void onError(Throwable throwable) {
    }

    /**
     * Moves the downloaded tmp file to the cache path. If the copy fails, the partial cache file
     * is deleted and the tmp file kept, and decoding is still attempted.
     */
    @Override
    public void onComplete() {
        if (CTMFileUtils.copyFile(this.externalTmpFile, this.accompanyFile)) {
            CTMFileUtils.deleteFile(this.externalTmpFile);
        } else {
            CTMFileUtils.deleteFile(this.accompanyFile);
        }
        MusicDecoder decoder = new MusicDecoder(this.accompanyFile);
        decoder.decodeAsync(new DrawMusicViewModel$2(this.viewModel, decoder));
    }
}
