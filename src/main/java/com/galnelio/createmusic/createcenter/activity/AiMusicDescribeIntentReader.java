/*
 * Reads launch extras for AiMusicChatDescribeModifyActivity when invoked. Id 0 returns the
 * describe text, or an empty string when that extra is missing. Any other id returns the boxed
 * position, which defaults to 0.
 */
package com.galnelio.createmusic.createcenter.activity;

import kotlin.jvm.functions.Function0;

public final class AiMusicDescribeIntentReader implements Function0 {
    public final int id;
    public final AiMusicChatDescribeModifyActivity activity;

    public AiMusicDescribeIntentReader(AiMusicChatDescribeModifyActivity aiMusicChatDescribeModifyActivity, int id) {
        this.id = id;
        activity = aiMusicChatDescribeModifyActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (id) {
            case 0:
                String stringExtra = activity.getIntent().getStringExtra("key_describe");
                return stringExtra == null ? "" : stringExtra;
            default:
                return Integer.valueOf(activity.getIntent().getIntExtra("key_position", 0));
        }
    }
}
