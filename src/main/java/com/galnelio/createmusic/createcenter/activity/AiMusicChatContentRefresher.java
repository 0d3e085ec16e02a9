/*
 * Runnable that refreshes the chat display of AiMusicChatContentActivity, with the branch picked
 * by the constructor id. Id 0, and any id above 1, only calls onChatUpdated. Id 1 first redraws
 * the second-to-last chat item and scrolls to the last one, then calls onChatUpdated.
 */
package com.galnelio.createmusic.createcenter.activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class AiMusicChatContentRefresher implements Runnable {
    public final int id;
    public final AiMusicChatContentActivity activity;

    public AiMusicChatContentRefresher(AiMusicChatContentActivity aiMusicChatContentActivity, int id) {
        this.id = id;
        activity = aiMusicChatContentActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (id) {
            case 0:
                activity.onChatUpdated();
                return;
            case 1:
                AiMusicChatContentActivity aiMusicChatContentActivity2 = activity;
                RecyclerView.Adapter adapter = aiMusicChatContentActivity2.getAdapter();
                ArrayList arrayList = aiMusicChatContentActivity2.chatList;
                // With 5 entries in chatList, item 3 is redrawn and the list scrolls to position
                // 4.
                adapter.notifyItemChanged(arrayList.size() - 2);
                aiMusicChatContentActivity2.getBinding().recyclerView.scrollToPosition(arrayList.size() - 1);
                aiMusicChatContentActivity2.onChatUpdated();
                return;
            default:
                activity.onChatUpdated();
                return;
        }
    }
}
