package com.galnelio.createmusic.home.activity;

import kotlin.jvm.functions.Function0;

/**
 * Supplies one intent extra of CompetitionNewActivity on demand; type 0 yields the topic id, any
 * other value the source.
 */
public final class CompetitionIntentExtraProvider implements Function0 {
    public final int type;
    public final CompetitionNewActivity activity;

    public CompetitionIntentExtraProvider(CompetitionNewActivity competitionNewActivity, int i) {
        this.type = i;
        this.activity = competitionNewActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                CompetitionNewActivity competitionNewActivity = this.activity;
                String stringExtra = competitionNewActivity.getIntent().getStringExtra("key_topic_id");
                // A missing extra becomes an empty string, so callers never receive null.
                return stringExtra == null ? "" : stringExtra;
            default:
                CompetitionNewActivity competitionNewActivity2 = this.activity;
                String stringExtra2 = competitionNewActivity2.getIntent().getStringExtra("key_source");
                // Same null-to-empty rule as the topic id.
                return stringExtra2 == null ? "" : stringExtra2;
        }
    }
}
