/*
 * Send handler for the edit dialog. It sends logged-out users to login, then posts either a new
 * comment or a reply, based on the initialized, selectedComment and replyModel state the fragment
 * holds.
 */
package com.galnelio.createmusic.weight.comment

import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.weight.CTMKeyBoardEditDialog

class CommentSendListener(
    private val fragment: CommentDialogFragment
) : CTMKeyBoardEditDialog.OnSendClickListener {
    override fun onSend(content: String?, mentions: String?) {
        val userModel = UserSessionManager.getInstance().user
        // When ObjectUtils reports the session user as empty, the login screen opens and nothing
        // is sent.
        if (!ObjectUtils.isNotEmpty(userModel)) {
            LoginNewActivity.start(fragment.requireContext())
            return
        }

        // Content and mentions must be non-null past this point; a null throws
        // NullPointerException.
        content!!
        mentions!!

        if (fragment.initialized) {
            fragment.getViewModel().addComment(content, mentions)
            return
        }

        val selectedComment = fragment.selectedComment ?: return
        val selectedCommentId = selectedComment.id ?: return
        val replyModel = fragment.replyModel
        // Targets the author of replyModel when one is set, otherwise the comment's author;
        // without a target id nothing is sent.
        val targetUser = replyModel?.user ?: selectedComment.user
        val targetUserId = targetUser?.id ?: return
        // When no replyModel is set, replyId goes to addReply as an empty string.
        val replyId = replyModel?.id ?: ""

        fragment.getViewModel().addReply(selectedCommentId, replyId, targetUserId, content, mentions)
    }
}
