/*
 * LiveData observer that closes AiMusicSingerSelectLyricActivity when a finish event arrives, and
 * the constructor id names the expected event type. Id 0 handles VoiceCloneRecordFinishEvent; any
 * other id handles AiMusicSingerCreateToneFinishEvent. Both branches call finish without reading
 * the event's contents.
 */
package com.galnelio.createmusic.createcenter.activity;

import androidx.lifecycle.Observer;

import com.galnelio.createmusic.createcenter.event.AiMusicSingerCreateToneFinishEvent;
import com.galnelio.createmusic.createcenter.event.VoiceCloneRecordFinishEvent;

public final class SelectLyricFinishObserver implements Observer {
    public final int id;
    public final AiMusicSingerSelectLyricActivity activity;

    public SelectLyricFinishObserver(AiMusicSingerSelectLyricActivity aiMusicSingerSelectLyricActivity, int id) {
        this.id = id;
        activity = aiMusicSingerSelectLyricActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.id) {
            case 0:
                AiMusicSingerSelectLyricActivity aiMusicSingerSelectLyricActivity = activity;
                // If this observer is registered for a different event type, the cast throws
                // ClassCastException before finish is reached.
                VoiceCloneRecordFinishEvent voiceCloneRecordFinishEvent = (VoiceCloneRecordFinishEvent) obj;
                aiMusicSingerSelectLyricActivity.finish();
                return;
            default:
                AiMusicSingerSelectLyricActivity aiMusicSingerSelectLyricActivity2 = activity;
                AiMusicSingerCreateToneFinishEvent aiMusicSingerCreateToneFinishEvent = (AiMusicSingerCreateToneFinishEvent) obj;
                aiMusicSingerSelectLyricActivity2.finish();
                return;
        }
    }
}
