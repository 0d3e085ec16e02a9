package com.galnelio.createmusic.song.activity;

import android.view.View;

import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.song.SongProject;
import com.galnelio.createmusic.song.helper.DrawMusicMidiController;
import com.galnelio.createmusic.song.helper.DrawMusicPlayerHelper;
import com.galnelio.createmusic.song.model.DrawMusicContentData;
import com.galnelio.createmusic.song.viewmodel.DrawMusicViewModel;
import com.galnelio.createmusic.utils.CTMPreference;

import java.util.List;

/**
 * Builds the player, MIDI controller and content data once layout has given the content view a
 * real width.
 */
class DrawMusicActivity$5 implements Runnable {
    public final DrawMusicActivity activity;

    public DrawMusicActivity$5(DrawMusicActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        DrawMusicViewModel viewModel = this.activity.viewModel;
        AccompanyModel accompany = this.activity.accompany;
        List rhythmList = this.activity.rhythmList;
        LyricModel lyric = this.activity.lyric;
        SongProject songProject = this.activity.songProject;
        View viewContent = this.activity.drawView.getViewContent();
        // Vibration defaults to on when the preference was never set.
        viewModel.isOpenVibrator = CTMPreference.getBoolean("key_is_open_vibrator", true);
        viewModel.playerHelper = new DrawMusicPlayerHelper(viewModel, songProject);
        viewModel.midiController = new DrawMusicMidiController(songProject);
        // The accompaniment download starts only after content data is set.
        viewModel.contentData.setValue(new DrawMusicContentData(viewModel, accompany, lyric, songProject, rhythmList, viewContent.getWidth()));
        this.activity.viewModel.downloadAccompany(this.activity.accompany);
    }
}
