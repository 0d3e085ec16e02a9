/*
 * Applies reply changes to the comment rows of a CommentDialogFragment's adapter, and kind picks
 * the change. Kind 0 appends a reply, 1 removes one, and any other value replaces the whole reply
 * list. Every branch requires arg to be the fragment and p1 to be a Pair whose first value is a
 * comment id. Each branch finds that comment, changes it in place and redraws only its row.
 */
package com.galnelio.createmusic.weight.comment

import com.galnelio.createmusic.weight.comment.model.ReplyListModel

class CommentActionLambda(
    private val arg: Any?,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val (commentId, newReply) = p1 as Pair<String, ReplyListModel.ReplyModel>
                val dialog = arg as CommentDialogFragment
                val adapter = dialog.commentAdapter ?: return
                val index = adapter.items.indexOfFirst { it.id == commentId }
                // A missing adapter or an unknown comment id leaves everything unchanged.
                if (index < 0) return
                val comment = adapter.items[index]
                // Creates and stores the list on the first reply, so later adds go into the same
                // list the row holds.
                val replyList = comment.replyList ?: mutableListOf<ReplyListModel.ReplyModel>().also { comment.replyList = it }
                replyList.add(newReply)
                comment.replyCount += 1
                adapter.notifyItemChanged(index)
            }
            1 -> {
                val (commentId, replyId) = p1 as Pair<String, String>
                val dialog = arg as CommentDialogFragment
                val adapter = dialog.commentAdapter ?: return
                val index = adapter.items.indexOfFirst { it.id == commentId }
                if (index < 0) return
                val comment = adapter.items[index]
                val removed = comment.replyList?.removeAll { it.id == replyId } ?: false
                if (removed) {
                    // The count drops only when a reply was actually removed, and it is clamped so
                    // that 0 stays 0.
                    comment.replyCount = (comment.replyCount - 1).coerceAtLeast(0)
                    adapter.notifyItemChanged(index)
                }
            }
            else -> {
                val (commentId, replies) = p1 as Pair<String, List<ReplyListModel.ReplyModel>>
                val dialog = arg as CommentDialogFragment
                val adapter = dialog.commentAdapter ?: return
                val index = adapter.items.indexOfFirst { it.id == commentId }
                if (index < 0) return
                // Copies into a new mutable list, so later adds and removes on this row do not
                // touch the caller's list.
                adapter.items[index].replyList = replies.toMutableList()
                adapter.notifyItemChanged(index)
            }
        }
    }
}
