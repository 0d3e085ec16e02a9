package com.galnelio.createmusic.work.activity;

import android.view.View;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.record.view.TuneFixPlayerView;
import com.galnelio.createmusic.weight.CTMSubmitButton;
import com.galnelio.createmusic.work.model.WorkProject;


/**
 * One click listener shared by several screens; kind selects the action and fixes how host and
 * data are cast, so a wrong pairing fails with a ClassCastException on click.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final Object data;

    public MultiActionClickListener(Object host, Object data, int kind) {
        this.kind = kind;
        this.host = host;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Opens the licensee editor for the visible certificate tab.
            case 0:
                ((CopyrightActivity) host).onLicenseeClick();
                break;
            // Pay button of the copyright screen; data is the button that shows the loading state.
            case 1:
                ((CopyrightActivity) host).onPayClick((CTMSubmitButton) data);
                break;
            // Closes the lyric scroll screen and opens publishing for the project given as data.
            case 3: {
                RecordingLyricScrollActivity activity = (RecordingLyricScrollActivity) host;
                activity.finish();
                WorkPublishActivity.Companion.start(activity, (WorkProject) data);
                break;
            }
            // Any other kind toggles playback; host is the player view and data is the audio
            // source path. The first click loads the source, later clicks pause and resume.
            default: {
                TuneFixPlayerView playerView = (TuneFixPlayerView) host;
                if (!playerView.getExoMediaPlayer().isPrepared()) {
                    playerView.getExoMediaPlayer().setUrl((String) data);
                    playerView.getImgPlay().setImageResource(R.drawable.ic_music_detail_play);
                } else if (playerView.getExoMediaPlayer().isPlaying()) {
                    playerView.getImgPlay().setImageResource(R.drawable.ic_player_play);
                    playerView.getExoMediaPlayer().pause();
                } else {
                    playerView.getImgPlay().setImageResource(R.drawable.ic_music_detail_play);
                    playerView.getExoMediaPlayer().play();
                }
            }
        }
    }
}
