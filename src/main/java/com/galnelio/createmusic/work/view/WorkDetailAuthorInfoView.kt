/*
 * Shows a work's author row: avatar, nickname, a follow button, play count, creation time, an
 * optional record label and an expandable description with links. setAuthor stores the user and
 * refreshes the row. The follow button asks FollowManager to toggle the relation, and the result
 * comes back as a FollowEvent on RxBus, which the view listens to only while attached to a window.
 * A matching event writes the new relation into the stored user and calls updateFollowState, so
 * the button text and enabled state follow the returned relation. Taps on description actions are
 * passed on to onActionClickListener.
 */
package com.galnelio.createmusic.work.view

import com.galnelio.createmusic.basemodel.TopicModel
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.common.event.FollowEvent
import com.galnelio.createmusic.common.manager.FollowManager
import com.galnelio.createmusic.databinding.ViewWorkDetailAuthorInfoBinding
import com.galnelio.createmusic.utils.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class WorkDetailAuthorInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewWorkDetailAuthorInfoBinding
    /**
     * Non-null only while attached; onAttachedToWindow checks it to avoid a second subscription,
     * and onDetachedFromWindow disposes and clears it.
     */
    private var followSubscription: Disposable? = null
    internal var onActionClickListener: ((String) -> Unit)? = null

    /**
     * Publicly settable, but assigning it directly skips the avatar, nickname and follow-button
     * refresh that setAuthor performs.
     */
    var user: UserModel? = null

    init {
        binding = ViewWorkDetailAuthorInfoBinding.inflate(LayoutInflater.from(context), this, true)
        // Turning off clipping lets children such as the avatar draw outside this frame's bounds.
        clipChildren = false
        clipToPadding = false

        binding.imageAvatar.setOnAvatarClickListener {
            user?.let { currentUser ->
                AppRouter.navigateToUserDetail(context, currentUser)
            }
        }
        binding.textDescription.setOnActionClickListener { action ->
            onActionClickListener?.invoke(action)
        }
        binding.textFollow.setOnClickListener {
            user?.let { currentUser ->
                (context as? androidx.fragment.app.FragmentActivity)?.let {
                    FollowManager.getInstance().toggleFollow(currentUser.relation, currentUser.id, it)
                }
            }
        }
    }

    fun bindPlayStats(playCount: String, createTime: String, publishCompany: String) {
        binding.textPlayCount.text = playCount
        binding.textCreateTime.text = createTime
        val hasPublishCompany = publishCompany.isNotBlank()
        binding.viewPublishCompanyDivider.isVisible = hasPublishCompany
        binding.textPublishCompany.isVisible = hasPublishCompany
        // Example: a blank name like "  " hides both the divider and the label and clears its
        // text, while "ABC" shows both with the prefixed label.
        binding.textPublishCompany.text = if (hasPublishCompany) "唱片公司:$publishCompany" else ""
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skips subscribing when a subscription already exists, so repeated attach calls never
        // stack listeners.
        if (followSubscription != null) return
        followSubscription = RxBus.getInstance().observeEvents(FollowEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                user?.let { user ->
                    if (user.id == event.id) {
                        // Events for other users are ignored; the event carries the relation the
                        // server returned.
                        user.relation = event.status
                        // The stored user is the same object that was passed to setAuthor, so this
                        // change to relation is also seen by anyone else holding that model.
                        updateFollowState()
                    }
                }
            }
    }

    override fun onDetachedFromWindow() {
        followSubscription?.dispose()
        // Clearing the field lets the next attach subscribe again.
        followSubscription = null
        super.onDetachedFromWindow()
    }

    fun setAuthor(user: UserModel?) {
        this.user = user
        binding.imageAvatar.isVisible = user != null
        user?.let(binding.imageAvatar::setUser)
        binding.textNickName.text = user?.nickName.orEmpty()
        updateFollowState()
    }

    fun setOnActionClickListener(listener: ((String) -> Unit)?) {
        onActionClickListener = listener
    }

    fun setOnDescriptionExpandClickListener(listener: (() -> Unit)?) {
        binding.textDescription.setOnExpandClickListener(listener)
    }

    fun updateDescription(summary: String?, linkTexts: List<*>?, linkUrls: List<TopicModel>?) {
        // Shown when there is any summary text or at least one topic link, so a blank summary that
        // has links still displays.
        binding.textDescription.isVisible = !summary.isNullOrBlank() || !linkUrls.isNullOrEmpty()
        binding.textDescription.setContent(
            summary,
            true,
            linkTexts,
            linkUrls
        )
    }

    fun updateFollowState() {
        val currentUser = user
        // Hidden when no author is set or when the author is the signed-in user.
        binding.textFollow.isVisible =
            currentUser != null && !UserSessionManager.getInstance().isCurrentUser(currentUser.id)
        // With no user, the method stops after hiding the button and leaves its old text
        // unchanged.
        currentUser ?: return
        FollowManager.getInstance()
        // relation 3: mutual follow, 1: following
        binding.textFollow.text = when (currentUser.relation) {
            3 -> "互相关注"
            1 -> "已关注"
            else -> "关注"
        }
        // Example: relation 1 or 3 gives a dimmed (0.5 alpha), disabled button, so a tap can reach
        // the toggle only from any other relation, which shows the plain follow label.
        val enabled = currentUser.relation != 1 &&
            currentUser.relation != 3
        binding.textFollow.alpha = if (enabled) 1f else 0.5f
        binding.textFollow.isEnabled = enabled
    }
}
