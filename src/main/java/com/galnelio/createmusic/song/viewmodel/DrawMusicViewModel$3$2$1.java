package com.galnelio.createmusic.song.viewmodel;

import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.createcenter.activity.SelectAiSingerActivity;
import com.galnelio.createmusic.song.SongProject;
import com.galnelio.createmusic.song.helper.UploadSongHelper;

/**
 * Called when the upload finishes, and opens singer selection for the uploaded song.
 */
class DrawMusicViewModel$3$2$1 implements UploadSongHelper.UploadSongListener {
    public final DrawMusicViewModel$3$2 completeRunnable;
    public final SongProject project;

    public DrawMusicViewModel$3$2$1(DrawMusicViewModel$3$2 completeRunnable, SongProject songProject) {
        this.completeRunnable = completeRunnable;
        this.project = songProject;
    }

    @Override
    public void onSongUploaded(SongModel song) {
        this.completeRunnable.muxCallback.progressDialog.dismiss();
        // The lyric is read from the project built in DrawMusicViewModel$3$2, not from the live
        // content data.
        SelectAiSingerActivity.start(this.completeRunnable.muxCallback.context, this.project.getLyric(), song);
    }
}
