/*
 * Holds the state for stepping through a project's lyric while timings are set for each sentence.
 * loadProject must run first: it stores the project, sets the sentence index to 0 and the four
 * flags to false, builds a fresh player and gives the project a timing list with one zero per
 * sentence. That list object is handed to the project, so setCustomLyricTiming receives the same
 * list that lyricTimings refers to. The player is released when the view model is cleared.
 */
package com.galnelio.createmusic.record.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.record.WorkProject;

import java.util.ArrayList;

public class EditLyricScrollViewModel extends BaseViewModel {
    public WorkProject workProject;
    public MutableLiveData<Integer> sentenceIndex = new MutableLiveData<>();
    public MutableLiveData<Boolean> isPlaying = new MutableLiveData<>();
    public MutableLiveData<Boolean> isRecording = new MutableLiveData<>();
    public MutableLiveData<Boolean> isEditing = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public ArrayList<Float> lyricTimings;
    public ExoMediaPlayer player;
    /**
     * Starts at 0 and changes only through setScrollPosition.
     */
    public int scrollPosition = 0;

    public int getScrollPosition() {
        return scrollPosition;
    }

    public ArrayList<Float> getLyricTimings() {
        return lyricTimings;
    }

    public ExoMediaPlayer getPlayer() {
        return player;
    }

    public WorkProject getWorkProject() {
        return workProject;
    }

    public void loadProject(WorkProject workProject) {

        this.workProject = workProject;
        sentenceIndex.setValue(0);
        isPlaying.setValue(false);
        isRecording.setValue(false);
        isEditing.setValue(false);
        isLoading.setValue(false);
        initPlayer();
        initLyricTimings(workProject);

    }

    /**
     * Adds one 0f placeholder per lyric sentence; for example, three sentences give [0, 0, 0]. The
     * count comes from the parameter, but the list is set on this.workProject, so loadProject must
     * store the project before calling this.
     */
    public void initLyricTimings(WorkProject workProject) {
        lyricTimings = new ArrayList<>();
        //初始化占位
        for (int i = 0; i < workProject.getLyric().getSentences().size(); i++) {
            lyricTimings.add(0f);
        }
        this.workProject.setCustomLyricTiming(lyricTimings);
    }

    public void initPlayer() {
        // A project loaded again replaces the player, so the earlier one is released first.
        if (player != null) {
            player.release();
        }
        player = new ExoMediaPlayer(20);
        player.createPlayer();

    }

    /**
     * The player is still null if loadProject never ran, hence the check.
     */
    @Override
    protected void onCleared() {
        if (player != null) {
            player.release();
        }
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }
}
