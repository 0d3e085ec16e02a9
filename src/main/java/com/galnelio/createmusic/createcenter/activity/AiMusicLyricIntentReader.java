package com.galnelio.createmusic.createcenter.activity;

import kotlin.jvm.functions.Function0;

/**
 * Lazy reader for the intent extras: 0 is the title, 1 is the lyric, and anything else is the
 * position.
 */
public final class AiMusicLyricIntentReader implements Function0 {
    public final int id;
    public final AiMusicChatLyricModifyActivity activity;

    public AiMusicLyricIntentReader(AiMusicChatLyricModifyActivity aiMusicChatLyricModifyActivity, int i) {
        this.id = i;
        activity = aiMusicChatLyricModifyActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                String stringExtra = activity.getIntent().getStringExtra("key_title");
                // Missing strings come back as "", never null, unlike AiMvCreateIntentReader.
                return stringExtra == null ? "" : stringExtra;
            case 1:
                String stringExtra2 = activity.getIntent().getStringExtra("key_lyric");
                return stringExtra2 == null ? "" : stringExtra2;
            default:
                // Defaults to position 0 when the extra is absent.
                return Integer.valueOf(activity.getIntent().getIntExtra("key_position", 0));
        }
    }
}
