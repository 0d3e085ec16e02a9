/*
 * Fills the Chat tab from three sources. The IM conversation list is reloaded from the first page
 * on resume and whenever the SDK reports a new or changed conversation. Notice counts are read
 * from the local notice database on resume and on each NoticeNumEvent from RxBus. The task-center
 * card refreshes on TaskCenterVersionEvent and hides on ClearTaskCenterEvent. The SDK listener and
 * the RxBus subscription are registered in onViewCreated and removed in onDestroyView, which also
 * nulls binding so that late results skip their view updates.
 */
package com.galnelio.createmusic.im.uiconversation.ui.page

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnelio.createmusic.databinding.FragmentTuiConversationBinding
import com.galnelio.createmusic.databinding.ItemTuiConversationBinding
import com.galnelio.createmusic.im.ctmim.activity.CreatingTogetherNoticeActivity
import com.galnelio.createmusic.im.ctmim.activity.FansNoticeActivity
import com.galnelio.createmusic.im.ctmim.activity.InteractionActivity
import com.galnelio.createmusic.im.ctmim.activity.OfficialNoticeActivity
import com.galnelio.createmusic.im.ctmim.event.NoticeNumEvent
import com.galnelio.createmusic.im.ctmim.model.NoticeModel
import com.galnelio.createmusic.im.ctmim.utils.ChatUtil
import com.galnelio.createmusic.im.uiconversation.bean.ConversationInfo
import com.galnelio.createmusic.im.uiconversation.event.ClearTaskCenterEvent
import com.galnelio.createmusic.im.uiconversation.event.TaskCenterVersionEvent
import com.galnelio.createmusic.im.uiconversation.model.ConversationProvider
import com.galnelio.createmusic.im.uicore.component.interfaces.IUIKitCallback
import com.galnelio.createmusic.personal.database.NoticeDaoHelper
import com.galnelio.createmusic.utils.RxBus
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The Chat tab: notice entries (official, fans, interaction, co-creation) with unread counts, the
 * task-center card and the IM conversation list; a conversation opens the one-to-one chat.
 */
class TUIConversationFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every asynchronous callback reads it
     * through a null check, so results that arrive after the view is gone are dropped.
     */
    private var binding: FragmentTuiConversationBinding? = null
    /**
     * Only its first-page load is used here, so its paging state is never consulted.
     */
    private val provider = ConversationProvider()
    private val adapter = ConversationAdapter()
    private val disposables = CompositeDisposable()

    /**
     * Both callbacks ignore the list passed in and reload the whole first page, so the adapter
     * always holds a fresh full list rather than merged changes.
     */
    private val conversationListener = object : V2TIMConversationListener() {
        override fun onNewConversation(conversationList: MutableList<V2TIMConversation>?) {
            loadConversations()
        }

        override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>?) {
            loadConversations()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTuiConversationBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.tvOfficialNotice.setOnClickListener { open(OfficialNoticeActivity::class.java) }
        binding.tvFansNotice.setOnClickListener { open(FansNoticeActivity::class.java) }
        binding.tvInteractionNotice.setOnClickListener { open(InteractionActivity::class.java) }
        binding.tvCreatingTogetherNotice.setOnClickListener { open(CreatingTogetherNoticeActivity::class.java) }
        binding.conversationList.layoutManager = LinearLayoutManager(requireContext())
        binding.conversationList.adapter = adapter

        // Added once per view and removed in onDestroyView; the two calls must stay paired, or a
        // recreated view would add a second listener and reload twice per change.
        V2TIMManager.getConversationManager().addConversationListener(conversationListener)
        // Notice counts are recounted whenever a notice screen or the poller reports a change
        disposables.add(RxBus.getInstance().observeEvents(NoticeNumEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { loadNoticeCounts() })
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so these
        // observers need no manual removal.
        LiveEventBus.get(TaskCenterVersionEvent::class.java).observe(viewLifecycleOwner) {
            this.binding?.taskCenterView?.getData()
        }
        LiveEventBus.get(ClearTaskCenterEvent::class.java).observe(viewLifecycleOwner) {
            this.binding?.taskCenterView?.visibility = View.GONE
        }
        // Initial fetch; later refreshes come only from TaskCenterVersionEvent.
        binding.taskCenterView.getData()
    }

    /**
     * Reloading here brings the unread counts and the list up to date after returning from a
     * notice or chat screen.
     */
    override fun onResume() {
        super.onResume()
        loadConversations()
        loadNoticeCounts()
    }

    override fun onDestroyView() {
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener)
        // clear() disposes the subscriptions but keeps the container usable, so a view recreated
        // from the back stack can add its subscription again.
        disposables.clear()
        binding = null
        super.onDestroyView()
    }

    private fun open(activity: Class<*>) {
        startActivity(Intent(requireContext(), activity))
    }

    private fun loadConversations() {
        // Always the newest page of at most 100 conversations; older ones are never loaded by this
        // screen.
        provider.loadConversation(0, 100, object : IUIKitCallback<List<ConversationInfo>>() {
            override fun onSuccess(data: List<ConversationInfo>) {
                adapter.submit(data)
                binding?.tvEmpty?.isVisible = data.isEmpty()
            }

            override fun onError(errCode: Int, module: String, errMsg: String) {
                // Not signed in to chat yet (or the IM server is unreachable): show the empty state
                adapter.submit(emptyList())
                binding?.tvEmpty?.isVisible = true
            }
        })
    }

    private fun loadNoticeCounts() {
        // Reads the stored notices of types 1 to 7 and counts only the unread ones per entry.
        NoticeDaoHelper.getInstance().getNoticesByTypes(1, 2, 3, 4, 5, 6, 7).subscribe(object : DisposableObserver<List<NoticeModel>>() {
            override fun onNext(notices: List<NoticeModel>) {
                // Results that arrive after the view is destroyed are ignored.
                val binding = binding ?: return
                val unread = notices.filter { !it.isRead }
                // Counts unread notices whose type is one of the given types; the interaction
                // entry adds up four types.
                fun count(vararg types: Int) = unread.count { it.type in types }
                binding.tvOfficialNotice.text = label("官方通知", count(NoticeModel.TYPE_OFFICIAL_NOTICE))
                binding.tvFansNotice.text = label("新增粉丝", count(NoticeModel.TYPE_FANS))
                binding.tvInteractionNotice.text = label("互动消息", count(NoticeModel.TYPE_LIKE, NoticeModel.TYPE_COMMENT, NoticeModel.TYPE_SHARE, NoticeModel.TYPE_GIFT))
                binding.tvCreatingTogetherNotice.text = label("共创消息", count(NoticeModel.TYPE_CREATE_TOGETHER))
            }

            // On a read error the labels keep their previous text.
            override fun onError(e: Throwable) {}

            override fun onComplete() {}
        })
    }

    /**
     * For example, ("官方通知", 3) gives "官方通知(3)", and a count of 0 gives the bare title.
     */
    private fun label(title: String, count: Int) = if (count > 0) "$title($count)" else title

    private class ConversationVH(val binding: ItemTuiConversationBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class ConversationAdapter : RecyclerView.Adapter<ConversationVH>() {
        private val items = ArrayList<ConversationInfo>()
        private val timeFormat = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)

        /**
         * Replaces the whole list and redraws every row; there is no per-item diff.
         */
        fun submit(list: List<ConversationInfo>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ConversationVH(ItemTuiConversationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ConversationVH, position: Int) {
            val info = items[position]
            holder.binding.ivAvatar.setAvatar(info.iconPath.orEmpty())
            // Falls back to the conversation id when there is no display name.
            holder.binding.tvName.text = info.showName ?: info.id
            holder.binding.tvMessage.text = info.lastMessage?.onGetDisplayString().orEmpty()
            // The timestamp is in seconds, so it is multiplied by 1000 for Date; a value of 0 or
            // less leaves the time blank.
            holder.binding.tvTime.text = if (info.lastMessageTime > 0) timeFormat.format(Date(info.lastMessageTime * 1000)) else ""
            holder.binding.tvUnread.isVisible = info.unRead > 0
            // For example, 100 unread shows "99+" and 99 shows "99"; the badge is hidden at 0.
            holder.binding.tvUnread.text = if (info.unRead > 99) "99+" else info.unRead.toString()
            // Opens the chat with the group or user id chosen in ConversationProvider.convert.
            holder.binding.root.setOnClickListener { ChatUtil.openChat(info.id) }
        }
    }
}
