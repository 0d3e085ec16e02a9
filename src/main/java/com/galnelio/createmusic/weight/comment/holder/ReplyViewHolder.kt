/*
 * Holds a reply row's generated view binding and hands its root view to RecyclerView as the item
 * view.
 */
package com.galnelio.createmusic.weight.comment.holder

import androidx.recyclerview.widget.RecyclerView

import com.galnelio.createmusic.databinding.HolderReplyBinding

class ReplyViewHolder(val binding: HolderReplyBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val defaultType = 0
    }

    interface OnClickReplyListener {

    }
}
