/*
 * Binds AlbumModel items to item_album_list rows for the adapter4 BaseQuickAdapter. Each bind
 * finds the row's views by id and fills in the author avatar and name, cover, title, description,
 * work count, creation time and privacy tag.
 */
package com.galnelio.createmusic.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.view.CommonHeadPhotoView
import com.galnelio.createmusic.common.view.CommonPrivacyTagView
import com.galnelio.createmusic.common.view.CommonUserNameView
import com.galnelio.createmusic.createcenter.model.AlbumModel
import com.galnelio.createmusic.utils.GlideUtil

/**
 * A null list becomes an empty list, so the adapter starts with no rows.
 */
class CommonAlbumListAdapter(data: MutableList<AlbumModel>? = null, layoutId: Int = 0) :
    BaseQuickAdapter<AlbumModel, CommonAlbumListAdapter.VH>(data ?: emptyList()) {

    override fun onBindViewHolder(holder: VH, position: Int, item: AlbumModel?) {
        // For a null item nothing is set, and a recycled row keeps what it showed before.
        item?.let {
            val headPhoto = holder.itemView.findViewById<CommonHeadPhotoView>(R.id.commonHeadPhotoView)
            val userNameView = holder.itemView.findViewById<CommonUserNameView>(R.id.commonUserNameView)
            val user = it.user
            // With no user, the avatar and name views are not reset and still show the previous
            // binding.
            if (user != null) {
                headPhoto.setUser(user)
                userNameView.setUser(user)
            }
            val albumDesc = holder.itemView.findViewById<AppCompatTextView>(R.id.albumDesc)
            albumDesc?.text = it.desc
            // The cover is loaded with only its left corners rounded, using the adapter's context.
            GlideUtil.loadLeftRoundedImage(context,it.cover,holder.itemView.findViewById<AppCompatImageView>(R.id.cover))
            val albumTitle = holder.itemView.findViewById<AppCompatTextView>(R.id.albumTitle)
            albumTitle?.text = it.title
            val workCount = holder.itemView.findViewById<AppCompatTextView>(R.id.workCount)
            // For example, a workCount of 12 shows as "12首作品".
            workCount?.text = "${it.workCount}首作品"
            val createTime = holder.itemView.findViewById<AppCompatTextView>(R.id.createTime)
            createTime?.text = it.createTime
            val privacyTagView = holder.itemView.findViewById<CommonPrivacyTagView>(R.id.commonPrivacyTagView)
            // The privacy tag shows only for private albums and is gone otherwise.
            privacyTagView.isVisible = it.isPrivate
        }
    }

    /**
     * Every view type gets the same holder and layout.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
            return VH(parent)
    }

    /**
     * By default the row is inflated with the parent's context and not attached, leaving
     * RecyclerView to add it.
     */
    class VH(
        parent: ViewGroup,
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_album_list, parent, false)
    ) : RecyclerView.ViewHolder(view)
}
