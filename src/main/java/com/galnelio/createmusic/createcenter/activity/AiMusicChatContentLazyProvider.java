/*
 * Supplies lazily computed values for AiMusicChatContentActivity, and the id given at construction
 * picks which value. Id 0 reads the chat model list from the launching intent. Id 1 builds an
 * inspiration content adapter over the activity's chatList and view model. Any other id reads the
 * chat string extra.
 */
package com.galnelio.createmusic.createcenter.activity;

import com.galnelio.createmusic.createcenter.adapter.AiMusicInspirationContentAdapter;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class AiMusicChatContentLazyProvider implements Function0 {
    public final int id;
    public final AiMusicChatContentActivity activity;

    public AiMusicChatContentLazyProvider(AiMusicChatContentActivity aiMusicChatContentActivity, int id) {
        this.id = id;
        activity = aiMusicChatContentActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (id) {
            case 0:
                AiMusicChatContentActivity aiMusicChatContentActivity = activity;
                Serializable serializableExtra = aiMusicChatContentActivity.getIntent().getSerializableExtra("key_chat_model_list");
                // If the extra is missing or is not an ArrayList, this returns null instead of
                // failing on a cast. The element type of the list is not checked.
                if (serializableExtra instanceof ArrayList) {
                    return (ArrayList) serializableExtra;
                }
                return null;
            case 1:
                AiMusicChatContentActivity aiMusicChatContentActivity2 = activity;
                return new AiMusicInspirationContentAdapter(aiMusicChatContentActivity2.chatList, aiMusicChatContentActivity2.getViewModel());
            default:
                AiMusicChatContentActivity aiMusicChatContentActivity3 = activity;
                return aiMusicChatContentActivity3.getIntent().getStringExtra("key_chat");
        }
    }
}
