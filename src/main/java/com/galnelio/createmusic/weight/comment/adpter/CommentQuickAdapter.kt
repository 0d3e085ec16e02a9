/*
 * Binds each top-level comment row and a nested list of its replies. Each VH owns a ReplyAdapter
 * on an inner RecyclerView, wired once in init. onBindViewHolder then pushes the comment, the work
 * user and the reply list into it on every bind. Expansion state is read from
 * CommentModel.isExpand; this adapter never changes it and only reports taps. All clicks,
 * including reply clicks routed through CommentReplyClickListener, end at initCommentListCallback.
 */
package com.galnelio.createmusic.weight.comment.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.databinding.HolderCommentBinding
import com.galnelio.createmusic.weight.comment.CommentDialogFragment
import com.galnelio.createmusic.weight.comment.CommentViewModel
import com.galnelio.createmusic.weight.comment.holder.ReplyViewHolder
import com.galnelio.createmusic.weight.comment.model.CommentModel
import com.galnelio.createmusic.weight.comment.model.ReplyListModel

class CommentQuickAdapter(
    val viewModel: CommentViewModel,
    val user: UserModel?,
) : BaseQuickAdapter<CommentModel, CommentQuickAdapter.VH>() {

    /**
     * Set by the host; while it is null, taps and long presses on rows do nothing, though long
     * presses are still consumed.
     */
    var initCommentListCallback: OnClickCommentListener? = null
    override fun onBindViewHolder(vh: VH, position: Int, item: CommentModel?) {
        item ?: return
        val user = item.user
        val isTop = item.isTop
        vh.binding.apply {
            // 用户头像和昵称
            viewHeadPhoto.isVisible = user != null
            if (user != null) {
                viewHeadPhoto.setUser(user)
            }
            commentNickname.text = user?.nickName.orEmpty()
            // 评论者与 user 为同一用户时，在昵称右侧显示标识图标
            val workUserId = this@CommentQuickAdapter.user?.id
            commentNickname.setCompoundDrawablesWithIntrinsicBounds(
                0,                      // left
                0,                      // top
                if (workUserId != null && workUserId == user?.id) R.drawable.ic_comment_author_tag else 0, // right
                0                       // bottom
            )

            commentContent.setTextWithAtSpans(
                item.content.orEmpty(),
                item.atInfos
            )

            textCommentTop.isVisible = isTop
            commentTime.text = item.createTime.orEmpty()

            // replyCount, not the size of replyList, decides whether the expand row is shown.
            // Example: replyCount 3 with isExpand false shows the expand label with the count 3
            // and a down arrow, and keeps the reply list hidden.
            val hasReplies = item.replyCount > 0
            textExpand.isVisible = hasReplies
            imgExpandIcon.isVisible = hasReplies
            recyclerViewReply.isVisible = hasReplies && item.isExpand
            if (hasReplies) {
                vh.replyAdapter.comment = item
                vh.replyAdapter.user = this@CommentQuickAdapter.user
                // toList hands submitList a new list instance, so later changes to the model's
                // list cannot alter what the reply adapter is diffing.
                vh.replyAdapter.submitList(item.replyList.orEmpty().toList())
                textExpand.text =
                    if (item.isExpand) "- 收起" else "- 展开${item.replyCount}条回复"
                imgExpandIcon.setImageResource(
                    if (item.isExpand) R.drawable.ic_expand_up else R.drawable.ic_expand_down
                )
            } else {
                // Holders are recycled, so replies left over from a previous comment must be
                // cleared here.
                vh.replyAdapter.submitList(emptyList())
            }
            // Listeners are reset on each bind so they capture the current item rather than one
            // bound earlier to this recycled holder.
            textExpand.setOnClickListener {
                initCommentListCallback?.onClickExpand(item)
            }
            commentContainer.setOnClickListener {
                initCommentListCallback?.onClickComment(item, vh)
            }
            commentContainer.setOnLongClickListener {
                initCommentListCallback?.onLongClickComment(item)
                true
            }
            // A fresh listener on each bind links reply taps to the comment now shown in this
            // holder.
            vh.replyAdapter.replyClickListener = CommentReplyClickListener(this@CommentQuickAdapter, item)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        return VH(parent)
    }


    /**
     * parent is kept only to give the inner list's LinearLayoutManager a context.
     */
    class VH(
        val binding: HolderCommentBinding,
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(binding.root) {

        val replyAdapter = ReplyAdapter()

        init {
            binding.recyclerViewReply.layoutManager = LinearLayoutManager(parent.context)
            binding.recyclerViewReply.adapter = replyAdapter
        }

        constructor(parent: ViewGroup) : this(
            HolderCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false), parent
        )
    }

    /**
     * Implemented by the host. The adapters call onClickExpand, onClickComment,
     * onLongClickComment, onClickReply and onLongClickReply.
     */
    interface OnClickCommentListener {
        val fragment: CommentDialogFragment
        fun onCommentClick(comment: CommentModel, view: View)
        fun onClickExpand(comment: CommentModel)
        fun onClickComment(comment: CommentModel, holder: VH)
        fun onLongClickComment(comment: CommentModel)
        fun onClickReply(comment: CommentModel, reply: ReplyListModel.ReplyModel, holder: ReplyViewHolder)
        fun onLongClickReply(comment: CommentModel, reply: ReplyListModel.ReplyModel)
    }
}
