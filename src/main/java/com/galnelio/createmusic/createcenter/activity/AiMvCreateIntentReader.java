/*
 * Lazily supplies values for AiMvCreateActivity by constructor id. Ids 0 to 2 return the object
 * id, object type and audio URL extras, each null when absent. Any other id builds a
 * CommonExoplayer bound to the activity, with an AiMvCreatePlayerListener and the argument 100L.
 */
package com.galnelio.createmusic.createcenter.activity;

import com.galnelio.createmusic.newexoplayer.CommonExoplayer;

import kotlin.jvm.functions.Function0;

public final class AiMvCreateIntentReader implements Function0 {
    public final int id;
    public final AiMvCreateActivity activity;

    public AiMvCreateIntentReader(AiMvCreateActivity aiMvCreateActivity, int id) {
        this.id = id;
        activity = aiMvCreateActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        AiMvCreateActivity aiMvCreateActivity = activity;
        switch (i) {
            case 0:
                return aiMvCreateActivity.getIntent().getStringExtra("key_object_id");
            case 1:
                return aiMvCreateActivity.getIntent().getStringExtra("key_object_type");
            case 2:
                return aiMvCreateActivity.getIntent().getStringExtra("key_audio_url");
            default:
                // Each call with this id constructs a new player instance.
                return new CommonExoplayer(aiMvCreateActivity, new AiMvCreatePlayerListener(aiMvCreateActivity), 100L);
        }
    }
}
