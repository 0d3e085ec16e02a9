/*
 * Lazily builds objects for ReferAudioListActivity by constructor id. Id 0 creates a
 * CommonExoplayer for the activity with no listener. Any other id creates a ReferAudioAdapter
 * around the player the activity exposes.
 */
package com.galnelio.createmusic.createcenter.activity;

import com.galnelio.createmusic.createcenter.adapter.ReferAudioAdapter;
import com.galnelio.createmusic.newexoplayer.CommonExoplayer;

import kotlin.jvm.functions.Function0;

public final class ReferAudioListFactory implements Function0 {
    public final int id;
    public final ReferAudioListActivity activity;

    public ReferAudioListFactory(ReferAudioListActivity referAudioListActivity, int id) {
        this.id = id;
        activity = referAudioListActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        ReferAudioListActivity referAudioListActivity = activity;
        switch (i) {
            case 0:
                return new CommonExoplayer(referAudioListActivity, null, 100L);
            default:
                // The adapter is given the activity's existing player rather than a new one.
                return new ReferAudioAdapter(referAudioListActivity.getPlayer());
        }
    }
}
