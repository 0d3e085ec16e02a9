package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.adapter.AiMusicInspirationContentAdapter
import com.galnelio.createmusic.createcenter.event.AiMusicChatDescribeModifyEvent
import com.galnelio.createmusic.createcenter.event.AiMusicChatLyricModifyEvent
import com.galnelio.createmusic.createcenter.event.BuyAiTicketExchangeEvent
import com.galnelio.createmusic.createcenter.model.ChatDeepSeekModel
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicInspirationContentViewModel
import com.galnelio.createmusic.databinding.ActivityAiMusicInspirationContentBinding
import com.galnelio.createmusic.personal.database.AiMusicChatDatabase
import com.galnelio.createmusic.personal.model.AiMusicChatModel
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.utils.RxBus
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The AI music chat ("聊天写歌"): the user's messages and the AI's lyric replies (streamed from
 * suno/chatWithDeepSeek, see AiMusicChatCallback 2); a reply can be used, edited or turned into a
 * song. Opened with a first message ("key_chat") or a stored conversation ("key_chat_model_list",
 * its history row "key_chat_id"); every finished exchange is stored in the chat history.
 */
class AiMusicChatContentActivity : BaseActivity<ActivityAiMusicInspirationContentBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_FLAG = 0

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, chat: String?, chatList: ArrayList<ChatDeepSeekModel>?, from: Int, chatId: Long = 0L) {
            context.startActivity(Intent(context, AiMusicChatContentActivity::class.java).apply {
                putExtra("key_chat", chat)
                putExtra("key_chat_model_list", chatList)
                putExtra("key_from", from)
                putExtra("key_chat_id", chatId)
            })
        }
    }

    val viewModel: AiMusicInspirationContentViewModel by viewModels()

    @JvmField
    val chatList = ArrayList<ChatDeepSeekModel>()
    val adapter by lazy { AiMusicChatContentLazyProvider(this, 1).invoke() as AiMusicInspirationContentAdapter }
    var isReplying = false

    /** Row of this conversation in the chat history (given when reopened from it); 0 until first stored. */
    private var chatId = 0L

    override fun createBinding(): ViewBinding = ActivityAiMusicInspirationContentBinding.inflate(layoutInflater)

    override fun onInitView() {
        binding.titleBar.setTitle("聊天写歌")
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.sendButton.setOnClickListener(ActionClickListener(this, ActionClickListener.ITEM_CLICK_SEND))
    }

    @Suppress("UNCHECKED_CAST")
    override fun initViewModel() {
        viewModel.riskCheckResult.observe(this) { AiMusicChatCallback(this, 2).invoke(it) }
        viewModel.createTaskResult.observe(this) { AiMusicChatCallback(this, 0).invoke(it) }
        viewModel.userInfo.observe(this) { AiMusicChatCallback(this, 1).invoke(it) }
        LiveEventBus.get(AiMusicChatDescribeModifyEvent::class.java).observe(this, Observer { AiMusicChatContentObserver(this, 0).onChanged(it) })
        LiveEventBus.get(AiMusicChatLyricModifyEvent::class.java).observe(this, Observer { AiMusicChatContentObserver(this, 1).onChanged(it) })
        LiveEventBus.get(BuyAiTicketExchangeEvent::class.java).observe(this, Observer { AiMusicChatContentObserver(this, 2).onChanged(it) })
        disposables.add(
            RxBus.getInstance().observeEvents(WXPaySuccessEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { AiMusicChatCallback(this, 3).invoke(it) }
        )
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        (AiMusicChatContentLazyProvider(this, 0).invoke() as ArrayList<ChatDeepSeekModel>?)?.let { chatList.addAll(it) }
        chatId = intent.getLongExtra("key_chat_id", 0L)
    }

    override fun loadData() {
        viewModel.getUserInfo()
        // A first message from the create tab is sent at once, through the text check like a typed one.
        (AiMusicChatContentLazyProvider(this, 2).invoke() as String?)?.takeIf { it.isNotBlank() && chatList.isEmpty() }?.let {
            viewModel.riskCheckText(it)
        }
    }

    /** A message was appended: show it and keep the newest in sight. */
    fun refreshMessages() {
        adapter.notifyItemInserted(chatList.size - 1)
        binding.recyclerView.scrollToPosition(chatList.size - 1)
    }

    /** Stores the whole conversation as one history row (the same row again for later exchanges). */
    fun onChatUpdated() {
        if (chatList.isEmpty()) return
        val json = GsonUtil.getGson().toJson(chatList)
        lifecycleScope.launch {
            chatId = withContext(Dispatchers.IO) {
                AiMusicChatDatabase.getInstance().chatDao().insertChat(AiMusicChatModel(chatId, json))
            }
        }
    }
}
