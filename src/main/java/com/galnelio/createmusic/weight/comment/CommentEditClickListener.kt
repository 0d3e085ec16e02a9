/*
 * Click handler that opens the keyboard edit dialog for a new top-level comment, using the
 * fragment's comment text view as the input hint.
 */
package com.galnelio.createmusic.weight.comment

import android.view.View
import com.galnelio.createmusic.weight.CTMKeyBoardEditDialog

class CommentEditClickListener(
    private val fragment: CommentDialogFragment,
    private val dialog: CTMKeyBoardEditDialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // With initialized true, CommentSendListener posts a new comment instead of a
                // reply.
                fragment.initialized = true
                fragment.replyModel = null
                dialog.show()
                // The fragment's binding must be non-null, so its view has to exist when this
                // runs.
                val hint = fragment.binding!!.textComment.text.toString()
                dialog.editText?.hint = hint
            }
            else -> {
                fragment.initialized = true
                fragment.replyModel = null
                dialog.show()
                val hint = fragment.binding!!.textComment.text.toString()
                dialog.editText?.hint = hint
            }
        }
    }
}
