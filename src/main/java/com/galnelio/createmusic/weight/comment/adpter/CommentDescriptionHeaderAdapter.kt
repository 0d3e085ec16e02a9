/*
 * Shows one header row above the comment list with the work's author avatar, nickname, description
 * and creation time. The single item is Unit, so every bound value comes from the constructor's
 * WorkModel, not from the item passed to onBindViewHolder.
 */
package com.galnelio.createmusic.weight.comment.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.databinding.HolderCommentDescriptionBinding

class CommentDescriptionHeaderAdapter(
    val work: WorkModel
) : BaseSingleItemAdapter<Unit, CommentDescriptionHeaderAdapter.VH>(Unit) {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH = VH(parent)

    override fun onBindViewHolder(vh: VH, item: Unit?) {
        val user = work.user
        val createTime = work.createTime

        vh.binding.apply {
            // With no user, the avatar and author label are hidden and the nickname is empty.
            viewHeadPhoto.isVisible = user != null
            if (user != null) viewHeadPhoto.setUser(user)
            descriptionNickname.text = user?.nickName.orEmpty()
            textAuthor.isVisible = user != null
            // The description is trimmed and always shown in full (not expandable), with the
            // work's mentions and topics passed for span styling.
            workDetailDescription.setContent(
                work.description?.trim(),
                expandable = false,
                mentions = work.atInfoList,
                topics = work.topics
            )

            // A null time sets empty text, and a null or blank time hides the view.
            textTime.text = createTime ?: ""
            textTime.isVisible = !createTime.isNullOrBlank()
        }
    }

    class VH(
        val binding: HolderCommentDescriptionBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            HolderCommentDescriptionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
