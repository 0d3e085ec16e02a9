/*
 * Lists the stored AI music chat conversations and lets the user reopen one or delete them all.
 * onInitData sets up the title-bar menu and the row click handler. It then reads every chat row on
 * the IO dispatcher, parses each row's JSON into a message list, and fills chatList and chatIds in
 * step. clearAllChats deletes the rows first and then empties both lists and the adapter. Both
 * paths end on the same empty-state placeholder.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.res.ColorStateList
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.common.recycler.SpaceOccupyingView
import com.galnelio.createmusic.createcenter.adapter.AiMusicChatHistoryListAdapter
import com.galnelio.createmusic.createcenter.model.ChatDeepSeekModel
import com.galnelio.createmusic.databinding.ActivityAiMusicChatHistoryListBinding
import com.galnelio.createmusic.personal.database.AiMusicChatDatabase
import com.galnelio.createmusic.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiMusicChatHistoryListActivity : BaseActivity<ActivityAiMusicChatHistoryListBinding>() {

    private val chatAdapter = AiMusicChatHistoryListAdapter()
    /**
     * Each entry is one conversation: the messages parsed from a single stored row.
     */
    private val chatList = mutableListOf<List<ChatDeepSeekModel>>()
    /** Stored row id of each chatList entry, in the same order. */
    val chatIds = mutableListOf<Long>()

    override fun onInitData(savedInstanceState: Bundle?) {
        // "More" offers clearing the whole history, after a confirmation (ChatHistoryListListener).
        binding.titleBar.setRightImage(R.drawable.ic_ai_music_item_more) { anchor ->
            val popup = android.widget.PopupMenu(this, anchor)
            popup.menu.add("清空聊天记录")
            popup.setOnMenuItemClickListener {
                val alert = CTMAlert(this)
                alert.title = "清空聊天记录"
                alert.message = "清空后无法恢复，确定清空全部聊天记录吗？"
                alert.confirmText = "清空"
                alert.cancelText = "取消"
                alert.confirmListener = ChatHistoryListListener(this)
                alert.show()
                true
            }
            popup.show()
        }
        binding.titleBar.imgRight.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(this, R.color.color_D295FE)
        )

        binding.refreshRecyclerView.recyclerView.adapter = chatAdapter
        chatAdapter.setOnItemClickListener { adapter, view, position ->
            AnalyticsTracker.trackClick("AI聊天历史", "历史对话")
            // Conversations that parsed to no messages do nothing when tapped. The cast assumes
            // every adapter item is a list.
            if ((chatAdapter.getItem(position) as List<*>).isEmpty()) {
                return@setOnItemClickListener
            }
            // The chosen conversation reopens in the chat screen.
            ChatHistoryListListener(this).onItemClick(adapter, view, position)
        }

        // Both lists are emptied before loading, so running this again cannot append duplicate
        // conversations.
        chatList.clear()
        chatIds.clear()
        // The coroutine runs on Main so the list and adapter updates happen on the UI thread, and
        // only the database read moves to IO.
        lifecycleScope.launch(Dispatchers.Main) {
            val chatHistory = withContext(Dispatchers.IO) {
                AiMusicChatDatabase.getInstance().chatDao().getAllChats()
            }

            // Newest chats first
            for (i in chatHistory.indices.reversed()) {
                // The anonymous TypeToken keeps the generic element type, so Gson builds
                // ChatDeepSeekModel objects rather than generic maps.
                val chatHistoryList = GsonUtil.getGson().fromJson<List<ChatDeepSeekModel>>(
                    chatHistory[i].json,
                    object : TypeToken<List<ChatDeepSeekModel>>() {}.type
                )

                chatList.add(chatHistoryList)
                chatIds.add(chatHistory[i].id)
            }

            // With no rows, the adapter shows the placeholder view instead of receiving data.
            if (chatList.isEmpty()) {
                val spaceOccupyingView = SpaceOccupyingView(this@AiMusicChatHistoryListActivity)
                spaceOccupyingView.showEmptyImage()
                chatAdapter.setEmptyView(spaceOccupyingView)
            } else {
                chatAdapter.addData(chatList)
            }
        }


    }


    /** Deletes every stored chat, then shows the empty state. */
    fun clearAllChats() {
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                // The in-memory lists are cleared only after the database delete has finished on
                // IO.
                AiMusicChatDatabase.getInstance().chatDao().clearAllChats()
            }
            chatList.clear()
            chatIds.clear()
            // Replacing the data with the now-empty list removes the rows already on screen before
            // the placeholder is set.
            chatAdapter.replaceData(chatList)
            val spaceOccupyingView = SpaceOccupyingView(this@AiMusicChatHistoryListActivity)
            spaceOccupyingView.showEmptyImage()
            chatAdapter.setEmptyView(spaceOccupyingView)
        }
    }

    override fun createBinding(): ViewBinding {
        return ActivityAiMusicChatHistoryListBinding.inflate(layoutInflater)
    }
}
