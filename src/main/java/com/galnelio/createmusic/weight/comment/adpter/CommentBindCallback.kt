package com.galnelio.createmusic.weight.comment.adpter

import android.view.View
import com.galnelio.createmusic.weight.comment.model.ReplyListModel

/** Opens the reply input for a reply row (ClickRouter's reply branch). */
interface CommentBindCallback {
    fun onReplyClick(reply: ReplyListModel.ReplyModel, view: View)
}
