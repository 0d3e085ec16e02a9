/*
 * Supplies a string read from the competition activity's launch intent when invoked. Type 0
 * returns the "key_topic_id" extra, and any other type returns the "key_source" extra.
 */
package com.galnelio.createmusic.home.activity;

import kotlin.jvm.functions.Function0;

public final class CompetitionIntentExtraProvider implements Function0 {
    public final int type;
    public final CompetitionNewActivity activity;

    public CompetitionIntentExtraProvider(CompetitionNewActivity competitionNewActivity, int type) {
        this.type = type;
        this.activity = competitionNewActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                String topicId = this.activity.getIntent().getStringExtra("key_topic_id");
                // A missing extra becomes an empty string, so callers never get null from either
                // branch.
                return topicId == null ? "" : topicId;
            default:
                String source = this.activity.getIntent().getStringExtra("key_source");
                return source == null ? "" : source;
        }
    }
}
