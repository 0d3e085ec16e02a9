/*
 * Lists past chat sessions, where each adapter item is itself a list of chat messages; the first
 * message supplies both the row title and its timestamp.
 */
package com.galnelio.createmusic.createcenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.ChatDeepSeekModel
import com.galnelio.createmusic.utils.DateUtils

/**
 * 智能编曲聊天历史列表的数据适配器
 */
class AiMusicChatHistoryListAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.dialog_item_ai_music_chat_history_list_layout) {

    override fun convert(holder: BaseViewHolder, item: Any) {

        // 每一项是一组聊天记录, 以第一条作为标题和时间
        val chatModeList = item as List<ChatDeepSeekModel>
        // An empty session gives null here, so the title is set to null and the time view is not
        // touched.
        val chatModel = chatModeList.getOrNull(0)

        holder.setText(R.id.chatTitleView, chatModel?.content)
        val timeChat = chatModeList.getOrNull(0)
        if (timeChat != null) {
            holder.setText(R.id.chatTimeView, DateUtils.format(timeChat.time, "yyyy-MM-dd HH:mm:ss"))
        }
    }
}
