/*
 * Updates the AI music chat screen when an event arrives, with the action number choosing the
 * event type. A describe edit or a lyric edit changes the chat entry at the event's position and
 * then refreshes that row in the adapter. Any other action treats the value as a ticket-exchange
 * event and reloads user info through the view model.
 */
package com.galnelio.createmusic.createcenter.activity;

import androidx.lifecycle.Observer;

import com.galnelio.createmusic.createcenter.event.AiMusicChatDescribeModifyEvent;
import com.galnelio.createmusic.createcenter.event.AiMusicChatLyricModifyEvent;
import com.galnelio.createmusic.createcenter.event.BuyAiTicketExchangeEvent;
import com.galnelio.createmusic.createcenter.model.ChatDeepSeekModel;

import kotlin.collections.CollectionsKt;

public final class AiMusicChatContentObserver implements Observer {

    public final int action;
    public final AiMusicChatContentActivity activity;

    public AiMusicChatContentObserver(AiMusicChatContentActivity aiMusicChatContentActivity, int action) {
        this.action = action;
        this.activity = aiMusicChatContentActivity;
    }

    @Override
    public final void onChanged(Object obj) {

        AiMusicChatContentActivity aiMusicChatContentActivity = this.activity;
        switch (this.action) {
            case 0:
                AiMusicChatDescribeModifyEvent aiMusicChatDescribeModifyEvent = (AiMusicChatDescribeModifyEvent) obj;
                // getOrNull returns null for a position outside the list, so an out-of-range event
                // changes no model but notifyItemChanged is still called with that position.
                ChatDeepSeekModel chatDeepSeekModel = CollectionsKt.getOrNull(
                        aiMusicChatContentActivity.chatList, aiMusicChatDescribeModifyEvent.getPosition());
                if (chatDeepSeekModel != null) {
                    chatDeepSeekModel.setContent(aiMusicChatDescribeModifyEvent.getDescribe());
                }
                aiMusicChatContentActivity.getAdapter().notifyItemChanged(
                        aiMusicChatDescribeModifyEvent.getPosition());
                return;
            case 1:
                AiMusicChatLyricModifyEvent aiMusicChatLyricModifyEvent = (AiMusicChatLyricModifyEvent) obj;
                ChatDeepSeekModel titleModel = CollectionsKt.getOrNull(
                        aiMusicChatContentActivity.chatList, aiMusicChatLyricModifyEvent.getPosition());
                if (titleModel != null) {
                    titleModel.setTitle(aiMusicChatLyricModifyEvent.getTitle());
                }
                // The same position is looked up a second time, so title and lyrics land on one
                // entry.
                ChatDeepSeekModel lyricModel = CollectionsKt.getOrNull(
                        aiMusicChatContentActivity.chatList, aiMusicChatLyricModifyEvent.getPosition());
                if (lyricModel != null) {
                    lyricModel.setLyrics(aiMusicChatLyricModifyEvent.getLyric());
                }
                aiMusicChatContentActivity.getAdapter().notifyItemChanged(
                        aiMusicChatLyricModifyEvent.getPosition());
                return;
            default:
                BuyAiTicketExchangeEvent buyAiTicketExchangeEvent = (BuyAiTicketExchangeEvent) obj;
                // The event payload is not read; the exchange only prompts a fresh user-info load.
                aiMusicChatContentActivity.getViewModel().getUserInfo();
                return;
        }
    }
}
