/*
 * Reads launch extras for AiMusicChatLyricModifyActivity, picked by the constructor id: 0 gives
 * the title, 1 the lyric, and any other id the boxed position. A missing title or lyric becomes an
 * empty string and a missing position becomes 0, so invoke never returns null.
 */
package com.galnelio.createmusic.createcenter.activity;

import kotlin.jvm.functions.Function0;

public final class AiMusicLyricIntentReader implements Function0 {
    public final int id;
    public final AiMusicChatLyricModifyActivity activity;

    public AiMusicLyricIntentReader(AiMusicChatLyricModifyActivity aiMusicChatLyricModifyActivity, int id) {
        this.id = id;
        activity = aiMusicChatLyricModifyActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                String title = activity.getIntent().getStringExtra("key_title");
                return title == null ? "" : title;
            case 1:
                String lyric = activity.getIntent().getStringExtra("key_lyric");
                return lyric == null ? "" : lyric;
            default:
                return Integer.valueOf(activity.getIntent().getIntExtra("key_position", 0));
        }
    }
}
