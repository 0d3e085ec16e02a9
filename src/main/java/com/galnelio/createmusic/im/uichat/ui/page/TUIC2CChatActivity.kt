/*
 * Runs a one-to-one chat screen on top of ChatProvider and the IM SDK. onCreate reads the target
 * from the intent, fills the title from the peer's profile, subscribes to picker events and to the
 * SDK's incoming-message listener, then loads the latest 50 messages into MessageAdapter. Every
 * send, typed or picked, goes through sendMessage and is appended only after the SDK confirms it.
 * chatInfo is shared by the title bar, the send path and avatar binding, and it fills in as the
 * profile arrives. onDestroy releases what onCreate registered.
 */
package com.galnelio.createmusic.im.uichat.ui.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.im.ctmim.activity.SendWorkTabActivity
import com.galnelio.createmusic.im.ctmim.event.SendLyricEvent
import com.galnelio.createmusic.im.ctmim.event.SendSongEvent
import com.galnelio.createmusic.im.ctmim.event.SendWorkEvent
import com.galnelio.createmusic.im.uichat.bean.CustomLyricMessage
import com.galnelio.createmusic.im.uichat.bean.CustomSongMessage
import com.galnelio.createmusic.im.uichat.bean.CustomWorkMessage
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.utils.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import com.galnelio.createmusic.databinding.ActivityTuiC2cChatBinding
import com.galnelio.createmusic.databinding.ItemChatMessageBinding
import com.galnelio.createmusic.im.ctmim.viewmodel.ChatProfileViewModel
import com.galnelio.createmusic.im.uichat.bean.ChatInfo
import com.galnelio.createmusic.im.uichat.bean.message.CustomLyricMessageBean
import com.galnelio.createmusic.im.uichat.bean.message.CustomSongMessageBean
import com.galnelio.createmusic.im.uichat.bean.message.CustomUrlMessageBean
import com.galnelio.createmusic.im.uichat.bean.message.CustomWorkMessageBean
import com.galnelio.createmusic.im.uichat.bean.message.TUIMessageBean
import com.galnelio.createmusic.im.uichat.model.ChatProvider
import com.galnelio.createmusic.im.uichat.util.ChatMessageBuilder
import com.galnelio.createmusic.im.uichat.util.ChatMessageParser
import com.galnelio.createmusic.im.uicore.component.interfaces.IUIKitCallback
import com.galnelio.createmusic.lyric.activity.LyricDetailActivity
import com.galnelio.createmusic.song.activity.SongDetailActivity
import com.galnelio.createmusic.utils.scheme.SchemeRouter
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.activity.WorkDetailActivity
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * One-to-one chat (opened by ChatUtil.openChat through TUICore with the extras "chatId" and
 * "chatType"): history, sending text, receiving messages live; shared works, songs, lyrics and
 * pages open their screens when tapped.
 */
class TUIC2CChatActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTuiC2cChatBinding
    private val chatProvider = ChatProvider()
    /**
     * Its id addresses every send and history load. chatName and faceUrl stay null until the
     * profile observer sets them.
     */
    private val chatInfo = ChatInfo()
    private val adapter = MessageAdapter()
    /**
     * Holds the three RxBus subscriptions so onDestroy can drop them together. Without that,
     * events posted after the screen closes would still send messages from it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Receives every new message the SDK gets, from all chats. Only those whose userID equals this
     * chat's id are shown, and each one shown marks the chat read again, since it is on screen.
     */
    private val msgListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            if (msg.userID == chatInfo.id) {
                adapter.add(ChatMessageParser.parseMessage(msg))
                chatProvider.markC2CMessageAsRead(chatInfo.id)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuiC2cChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        chatInfo.id = intent.getStringExtra("chatId")
        // These are the two extras set by the opener. Type falls back to one-to-one when absent.
        chatInfo.type = intent.getIntExtra("chatType", ChatInfo.TYPE_C2C)
        binding.titleBar.setChatInfo(chatInfo)
        // Shows the raw chat id until the profile observer replaces it.
        binding.titleBar.setTitle(chatInfo.id)

        // The peer's profile gives the title (name, official badge)
        val profileViewModel = ViewModelProvider(this)[ChatProfileViewModel::class.java]
        profileViewModel.owner = this
        profileViewModel.userLiveData.observe(this) { user ->
            binding.titleBar.setTitle(user)
            chatInfo.chatName = user?.nickName
            chatInfo.faceUrl = user?.headPhoto
            // Rebinds every row, because peer rows fall back to chatInfo.faceUrl when a message
            // carries no face URL.
            adapter.notifyDataSetChanged()
        }
        profileViewModel.loadUserByChatId(chatInfo.id)

        // stackFromEnd keeps a short history pinned to the bottom, next to the input.
        binding.messageList.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        binding.messageList.adapter = adapter
        binding.btnSend.setOnClickListener { send() }
        // "作品" opens the picker (works / lyrics / songs); its send buttons post a Send*Event
        binding.btnMore.setOnClickListener { startActivity(Intent(this, SendWorkTabActivity::class.java)) }
        // Each picked item becomes its Custom*Message and is serialized to JSON as the payload,
        // with a bracketed type prefix plus the title as the description. observeOn moves handling
        // to the main thread whatever thread posted the event.
        disposables.add(RxBus.getInstance().observeEvents(SendWorkEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                val custom = CustomWorkMessage.createCustomWorkMessage(event.work)
                sendMessage(ChatMessageBuilder.buildCustomMessage(GsonUtil.getGson().toJson(custom), "[作品]" + custom.title))
            })
        disposables.add(RxBus.getInstance().observeEvents(SendSongEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                val custom = CustomSongMessage.createCustomSongMessage(event.song)
                sendMessage(ChatMessageBuilder.buildCustomMessage(GsonUtil.getGson().toJson(custom), "[曲作品]" + custom.title))
            })
        disposables.add(RxBus.getInstance().observeEvents(SendLyricEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                val custom = CustomLyricMessage.createCustomLyricMessage(event.lyric)
                sendMessage(ChatMessageBuilder.buildCustomMessage(GsonUtil.getGson().toJson(custom), "[词作品]" + custom.title))
            })

        // The listener is added before the history load starts and stays until onDestroy removes
        // it.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener)
        // First page: the 50 newest messages, requested with a null anchor. They arrive oldest
        // first and are appended to the list.
        chatProvider.loadC2CMessageList(chatInfo.id, 50, null, object : IUIKitCallback<List<TUIMessageBean>>() {
            override fun onSuccess(data: List<TUIMessageBean>) {
                adapter.addAll(data)
            }

            override fun onError(errCode: Int, module: String, errMsg: String) {
                CTMToast.show(errMsg)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only after onCreate.
        chatProvider.markC2CMessageAsRead(chatInfo.id)
    }

    override fun onDestroy() {
        // Disposing first stops picker events from starting new sends while the screen tears down.
        disposables.dispose()
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener)
        super.onDestroy()
    }

    private fun send() {
        // Trimming makes input of only spaces count as empty.
        val text = binding.etInput.text.toString().trim()
        // An empty input sends nothing
        if (text.isEmpty()) return
        // The box is cleared only after the SDK confirms the send, so a failed message keeps its
        // text for another try.
        sendMessage(ChatMessageBuilder.buildTextMessage(text)) { binding.etInput.setText("") }
    }

    /**
     * Shared by typed and picked messages, and onSent defaults to doing nothing. On success the
     * bean is appended and the list scrolls to it. On failure only a toast appears and nothing is
     * added.
     */
    private fun sendMessage(message: TUIMessageBean, onSent: () -> Unit = {}) {
        chatProvider.sendMessage(message, chatInfo, object : IUIKitCallback<TUIMessageBean>() {
            override fun onSuccess(data: TUIMessageBean) {
                onSent()
                adapter.add(data)
            }

            override fun onError(errCode: Int, module: String, errMsg: String) {
                CTMToast.show(errMsg)
            }
        })
    }

    /** Opens what a shared-item message points at. */
    private fun openMessage(message: TUIMessageBean) {
        // Text and other unlisted types match no branch and do nothing. A null payload or id also
        // does nothing, except for URL messages, whose url is passed on as it is.
        when (message) {
            is CustomWorkMessageBean -> message.workMessage?.id?.let { WorkDetailActivity.start(this, it, null) }
            is CustomSongMessageBean -> message.songMessage?.id?.let { SongDetailActivity.start(this, it) }
            is CustomLyricMessageBean -> message.lyricMessage?.id?.let { LyricDetailActivity.launch(this, it, false) }
            is CustomUrlMessageBean -> SchemeRouter.route(this, message.urlMessage?.url)
        }
    }

    private class MessageVH(val binding: ItemChatMessageBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inner so it can reach binding to scroll and chatInfo for the fallback avatar. Items only
     * grow: addAll appends history, and add appends live and sent messages.
     */
    private inner class MessageAdapter : RecyclerView.Adapter<MessageVH>() {
        private val items = ArrayList<TUIMessageBean>()

        fun addAll(list: List<TUIMessageBean>) {
            items.addAll(list)
            notifyDataSetChanged()
            // Jumps to the newest message after a bulk load.
            binding.messageList.scrollToPosition(items.size - 1)
        }

        fun add(message: TUIMessageBean) {
            items.add(message)
            notifyItemInserted(items.size - 1)
            binding.messageList.scrollToPosition(items.size - 1)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            MessageVH(ItemChatMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: MessageVH, position: Int) {
            val message = items[position]
            // Own messages sit on the right
            holder.binding.root.layoutDirection = if (message.isSelf) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
            // Own rows use the signed-in user's photo. Peer rows prefer the message's face URL and
            // fall back to the profile's, and any null becomes an empty string for setAvatar.
            val face = if (message.isSelf) UserSessionManager.getInstance().user?.headPhoto else (message.faceUrl ?: chatInfo.faceUrl)
            holder.binding.ivAvatar.setAvatar(face.orEmpty())
            // orEmpty covers text beans, whose display string is null when the message had no text
            // element.
            holder.binding.tvContent.text = message.onGetDisplayString().orEmpty()
            // Set on every bind, so a recycled row opens the message it now shows.
            holder.binding.tvContent.setOnClickListener { openMessage(message) }
        }
    }
}
