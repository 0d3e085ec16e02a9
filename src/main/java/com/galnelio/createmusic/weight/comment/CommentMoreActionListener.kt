/*
 * Handles the action sheet for one comment. It matches the tapped item's label to the view model's
 * pin, unpin or delete call, and the report label only shows a toast.
 */
package com.galnelio.createmusic.weight.comment

import com.galnelio.createmusic.weight.CTMActionSheet
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.weight.comment.model.CommentModel

class CommentMoreActionListener(
    private val comment: CommentModel,
    private val fragment: CommentDialogFragment
) : CTMActionSheet.IActionSheetListener {
    override fun onItemClick2(position: Int, item: CTMActionSheet.ItemModel) {
        // A comment without an id ignores every item, including report.
        val commentId = comment.id ?: return
        // Labels must match exactly; any other label does nothing.
        when (item.text.toString()) {
            "置顶" -> {
                fragment.getViewModel().setCommentTop(commentId)
            }
            "取消置顶" -> {
                fragment.getViewModel().unsetCommentTop(commentId)
            }
            "删除" -> {
                fragment.getViewModel().deleteComment(commentId)
            }
            "举报" -> {
                CTMToast.showStyledToast("感谢举报我们会尽快处理")
            }
        }
    }
}
