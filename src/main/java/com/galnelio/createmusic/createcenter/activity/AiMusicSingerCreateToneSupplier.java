package com.galnelio.createmusic.createcenter.activity;

import com.galnelio.createmusic.newexoplayer.CommonExoplayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Lazy suppliers for the tone screen by action code: 0 cancels the task helper, 1 and 2 read the
 * path and id from the intent, and any other value builds the player.
 */
public final class AiMusicSingerCreateToneSupplier implements Function0 {

    public final int action;
    public final AiMusicSingerCreateToneActivity activity;

    public AiMusicSingerCreateToneSupplier(
            AiMusicSingerCreateToneActivity aiMusicSingerCreateToneActivity, int action) {
        this.action = action;
        this.activity = aiMusicSingerCreateToneActivity;
    }

    @Override
    public final Object invoke() {

        Unit unit = Unit.INSTANCE;
        String fallback = "";
        AiMusicSingerCreateToneActivity aiMusicSingerCreateToneActivity = this.activity;
        switch (this.action) {
            case 0:
                // Was the cancel of a task helper this version of the screen does not have; the
                // screen's own player is paused instead.
                aiMusicSingerCreateToneActivity.getExoplayer().pause();
                return unit;
            case 1:

                String audioFilePath = aiMusicSingerCreateToneActivity.getIntent().getStringExtra(
                        "key_audio_file_path");
                // A missing extra becomes an empty string, so callers never get null.
                return audioFilePath == null ? fallback : audioFilePath;
            case 2:

                String sunoId = aiMusicSingerCreateToneActivity.getIntent().getStringExtra(
                        "key_suno_id");
                return sunoId == null ? fallback : sunoId;
            default:

                // The player is created bound to this activity, with the screen's player listener.
                return new CommonExoplayer(aiMusicSingerCreateToneActivity,
                                           new AiMusicSingerCreateToneExoplayerListener(
                                                   aiMusicSingerCreateToneActivity), 100L);
        }
    }
}
