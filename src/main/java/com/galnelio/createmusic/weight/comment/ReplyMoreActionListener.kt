/*
 * Handles the action sheet for one reply: delete asks the view model to remove it by comment and
 * reply id, and report only shows a toast.
 */
package com.galnelio.createmusic.weight.comment

import com.galnelio.createmusic.weight.CTMActionSheet
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.weight.comment.model.CommentModel
import com.galnelio.createmusic.weight.comment.model.ReplyListModel

class ReplyMoreActionListener(
    private val comment: CommentModel,
    private val reply: ReplyListModel.ReplyModel,
    private val fragment: CommentDialogFragment
) : CTMActionSheet.IActionSheetListener {
    override fun onItemClick2(position: Int, item: CTMActionSheet.ItemModel) {
        when (item.text.toString()) {
            "删除" -> {
                // Delete is skipped when either id is null; report does not need the ids.
                val commentId = comment.id ?: return
                val replyId = reply.id ?: return
                fragment.getViewModel().deleteReply(commentId, replyId)
            }
            "举报" -> {
                CTMToast.showStyledToast("感谢举报我们会尽快处理")
            }
        }
    }
}
