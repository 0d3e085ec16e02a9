package com.galnelio.createmusic.weight.comment

import com.galnelio.createmusic.weight.comment.model.ReplyListModel

class CommentActionLambda(
    private val arg: Any?,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val (commentId, newReply) = p1 as Pair<String, ReplyListModel.ReplyModel>
                val dialog = arg as CommentDialogFragment
                val adapter = dialog.commentAdapter ?: return
                val index = adapter.data.indexOfFirst { it.id == commentId }
                if (index < 0) return
                val comment = adapter.data[index]
                val replyList = comment.replyList ?: mutableListOf<ReplyListModel.ReplyModel>().also { comment.replyList = it }
                replyList.add(newReply)
                comment.replyCount += 1
                adapter.notifyItemChanged(index)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val (commentId, replyId) = p1 as Pair<String, String>
                val dialog = arg as CommentDialogFragment
                val adapter = dialog.commentAdapter ?: return
                val index = adapter.data.indexOfFirst { it.id == commentId }
                if (index < 0) return
                val comment = adapter.data[index]
                val removed = comment.replyList?.removeAll { it.id == replyId } ?: false
                if (removed) {
                    comment.replyCount = (comment.replyCount - 1).coerceAtLeast(0)
                    adapter.notifyItemChanged(index)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val (commentId, replies) = p1 as Pair<String, List<ReplyListModel.ReplyModel>>
                val dialog = arg as CommentDialogFragment
                val adapter = dialog.commentAdapter ?: return
                val index = adapter.data.indexOfFirst { it.id == commentId }
                if (index < 0) return
                adapter.data[index].replyList = replies.toMutableList()
                adapter.notifyItemChanged(index)
            }
        }
    }
}
