/*
 * A clickable view that replays the current sentence on its own. A click acts only when content
 * data exists, the player is not running, the noteList flag is not true and playback has started.
 * It then logs an analytics event, marks single play and seeks the shared player to just before
 * the first beat of the sentence at getSentencePlayPosition before playing.
 */
package com.galnelio.createmusic.song.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.song.RhythmModel;
import com.galnelio.createmusic.song.viewmodel.DrawMusicViewModel;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class DrawMusicSingleAuditionView extends FrameLayout {

    public DrawMusicSingleAuditionView(@NonNull Context context) {
        this(context, null);
    }

    public DrawMusicViewModel viewModel;

    public DrawMusicSingleAuditionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawMusicSingleAuditionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            // The hosting context must be a ViewModelStoreOwner, which gives this view the same
            // view model as its sibling views.
            viewModel = new ViewModelProvider((ViewModelStoreOwner) getContext())
                    .get(DrawMusicViewModel.class);
        }
        LayoutInflater.from(getContext()).inflate(R.layout.draw_music_single_audition_view, this);

        setOnClickListener(v -> {
            if (viewModel.contentData.getValue() == null)
                return;

            // A click is ignored while audio is running or while the noteList flag is true.
            if (viewModel.playerHelper.audioPlayer.isRunning() || (viewModel.noteList.getValue() != null && viewModel.noteList.getValue()))
                return;

            if (viewModel.playbackStarted.getValue() != null && viewModel.playbackStarted.getValue() == true) {
                HashMap contentBeatsConfigMap = new HashMap<String, Object>();
                contentBeatsConfigMap.put("accompanyId", viewModel.contentData.getValue().getAccompany().getId());
                contentBeatsConfigMap.put("rhythmId", viewModel.contentData.getValue().getRhythm().getId());
                MobclickAgent.onEventObject(getContext(),"createSongSinglePlay",contentBeatsConfigMap);

                viewModel.contentData.getValue().setIsSinglePlay(true);
                RhythmModel.CTMRhythmBeat startBeat = viewModel.contentData.getValue().getRhythm().getBeats().get(viewModel.contentData.getValue().getSentencePlayPosition()).get(0);
                // Position is startTime + beat start × beatTime: startTime 1000, start 4 and
                // beatTime 500 give 3000, and the seek goes to 2700.
                long reday = (long) (viewModel.contentData.getValue().getStartTime() + startBeat.getStart() * viewModel.contentData.getValue().getBeatTime());
                viewModel.playerHelper.seekTo(reday - 300L);
                viewModel.playerHelper.play();
            }


        });
    }


}
