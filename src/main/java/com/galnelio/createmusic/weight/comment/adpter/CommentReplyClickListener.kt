/*
 * Pairs a parent comment with its adapter, so ReplyAdapter can send reply taps to that adapter's
 * callback.
 */
package com.galnelio.createmusic.weight.comment.adpter

import com.galnelio.createmusic.weight.comment.holder.ReplyViewHolder
import com.galnelio.createmusic.weight.comment.model.CommentModel

class CommentReplyClickListener(
    val adapter: CommentQuickAdapter,
    val comment: CommentModel
) : ReplyViewHolder.OnClickReplyListener {
}
