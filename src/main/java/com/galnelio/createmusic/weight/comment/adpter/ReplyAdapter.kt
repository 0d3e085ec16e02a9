/*
 * Binds the replies under one comment, drawing the replier, an optional reply target, the content
 * and the time. comment must be set before binding, or rows are left unfilled. user is the work
 * user whose id earns the author tag. Taps go through replyClickListener to the owning
 * CommentQuickAdapter's callback.
 */
package com.galnelio.createmusic.weight.comment.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.databinding.HolderReplyBinding
import com.galnelio.createmusic.weight.comment.holder.ReplyViewHolder
import com.galnelio.createmusic.weight.comment.model.CommentModel
import com.galnelio.createmusic.weight.comment.model.ReplyListModel

class ReplyAdapter : BaseQuickAdapter<ReplyListModel.ReplyModel, ReplyViewHolder>() {
    var replyClickListener: CommentReplyClickListener? = null
    var comment: CommentModel? = null
    var user: UserModel? = null
    override fun onBindViewHolder(holder: ReplyViewHolder, position: Int, item: ReplyListModel.ReplyModel?) {
        val reply = item ?: return
        // Without a parent comment the target rule below cannot be checked, so binding stops
        // early.
        val parentComment = comment ?: return
        val workUser = user
        val listener = replyClickListener
        val toUser = reply.toUser
        // This shadows the user property; from here on, user is the replier and workUser is the
        // work user.
        val user = reply.user
        holder.binding.apply {
            viewHeadPhoto.isVisible = user != null
            if (user != null) {
                viewHeadPhoto.setUser(user)
            }
            replyUserNickname.text = user?.nickName.orEmpty()
            // 回复者与 user 为同一用户时，在昵称右侧显示标识图标
            replyUserNickname.setCompoundDrawablesWithIntrinsicBounds(
                0,                      // left
                0,                      // top
                if (workUser?.id != null && workUser.id == user?.id) R.drawable.ic_comment_author_tag else 0, // right
                0                       // bottom
            )
            // The arrow and target name appear only when the target has an id, differs from the
            // parent comment's author and has a non-blank nickname. So a reply aimed at the
            // comment's author shows no arrow.
            if (toUser?.id != null && toUser.id != parentComment.user?.id && !toUser.nickName.isNullOrBlank()) {
                imgRightArrow.isVisible = true
                textOtherUser.isVisible = true
                val toNickName = toUser.nickName.orEmpty()
                textOtherUser.text = toNickName
                textOtherUser.setCompoundDrawablesWithIntrinsicBounds(
                    0,                      // left
                    0,                      // top
                    if (workUser?.id != null && workUser.id == toUser.id) R.drawable.ic_comment_author_tag else 0, // right
                    0                       // bottom
                )
            } else {
                // Every target field is reset so a recycled row does not keep an earlier reply's
                // target or tag.
                imgRightArrow.isVisible = false
                textOtherUser.isVisible = false
                textOtherUser.text = ""
                textOtherUser.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            replyContent.setTextWithAtSpans(
                reply.content.orEmpty(),
                reply.atInfos
            )
            replyTime.text = reply.createTime.orEmpty()
        }
        // The listener is read when the row is bound. If it was null then, taps do nothing, and a
        // long press is still consumed by returning true.
        holder.itemView.setOnClickListener {
            listener?.let { it.adapter.initCommentListCallback?.onClickReply(it.comment, reply, holder) }
        }
        holder.itemView.setOnLongClickListener {
            listener?.let { it.adapter.initCommentListCallback?.onLongClickReply(it.comment, reply) }
            true
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ReplyViewHolder {
        val binding = HolderReplyBinding.inflate(LayoutInflater.from(context), parent, false)
        return ReplyViewHolder(binding)
    }
}
