/*
 * Pushes events from an androidx.lifecycle Observer registration into the views of
 * CreateAiMusicByLyricFullScreenActivity. One instance serves one event stream, and the type fixed
 * at construction decides how onChanged casts its argument and which view it updates.
 */
package com.galnelio.createmusic.createcenter.activity;

import androidx.lifecycle.Observer;

import com.galnelio.createmusic.createcenter.event.ShowLoadingEvent;
import com.galnelio.createmusic.createcenter.event.UserOptimizationLyricEvent;

// Observes the loading (type 0) or optimized lyric (other types) events of CreateAiMusicByLyricFullScreenActivity.
public final class AiMusicLyricObserver implements Observer {
    /**
     * Fixed at construction: 0 expects ShowLoadingEvent values and any other value expects
     * UserOptimizationLyricEvent, so registering an instance on a stream of the other event class
     * fails with ClassCastException on the first change.
     */
    public final int type;
    public final CreateAiMusicByLyricFullScreenActivity activity;

    public AiMusicLyricObserver(CreateAiMusicByLyricFullScreenActivity createAiMusicByLyricFullScreenActivity, int type) {
        this.type = type;
        this.activity = createAiMusicByLyricFullScreenActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int type = this.type;
        CreateAiMusicByLyricFullScreenActivity createAiMusicByLyricFullScreenActivity = this.activity;
        switch (type) {
            case 0: {
                ShowLoadingEvent showLoadingEvent = (ShowLoadingEvent) obj;
                // Each event sets the loading view's state directly, so a show stays visible until
                // an event with isShow false arrives.
                if (showLoadingEvent.isShow()) {
                    createAiMusicByLyricFullScreenActivity.getBinding().loadingView.show();
                    return;
                } else {
                    createAiMusicByLyricFullScreenActivity.getBinding().loadingView.hide();
                    return;
                }
            }
            default: {
                UserOptimizationLyricEvent userOptimizationLyricEvent = (UserOptimizationLyricEvent) obj;
                // setText replaces the whole lyric input with the optimized lyric instead of
                // appending to it.
                createAiMusicByLyricFullScreenActivity.getBinding().editLyric.setText(userOptimizationLyricEvent.getLyric());
                return;
            }
        }
    }
}
