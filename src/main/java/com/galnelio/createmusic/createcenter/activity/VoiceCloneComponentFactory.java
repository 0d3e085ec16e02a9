/*
 * A Kotlin Function0 that builds one of two components for the voice clone history screen, chosen
 * by kind. Kind 0 creates a CommonExoplayer on the application context. Any other kind creates a
 * VoiceCloneSampleAdapter with three ItemCallback handlers, kinds 0 to 2, all bound to the same
 * activity.
 */
package com.galnelio.createmusic.createcenter.activity;

import com.galnelio.createmusic.createcenter.adapter.VoiceCloneSampleAdapter;
import com.galnelio.createmusic.newexoplayer.CommonExoplayer;

import kotlin.jvm.functions.Function0;

public final class VoiceCloneComponentFactory implements Function0 {
    public final int kind;
    public final VoiceCloneHistoryActivity activity;

    public VoiceCloneComponentFactory(VoiceCloneHistoryActivity voiceCloneHistoryActivity, int kind) {
        this.kind = kind;
        this.activity = voiceCloneHistoryActivity;
    }

    @Override
    public final Object invoke() {
        VoiceCloneHistoryActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // The player gets the application context, not the activity, along with a null
                // second argument and 100L.
                return new CommonExoplayer(activity.getApplicationContext(), null, 100L);
            default:
                return new VoiceCloneSampleAdapter(new ItemCallback(activity, 0), new ItemCallback(activity, 1), new ItemCallback(activity, 2));
        }
    }
}
