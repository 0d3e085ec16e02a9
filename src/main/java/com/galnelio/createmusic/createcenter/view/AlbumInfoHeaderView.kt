/*
 * Fills an album header from an AlbumModel: a rounded cover, a blurred copy of the same image
 * behind it, the title, the description, the owner and a privacy tag. Each call to setData
 * overwrites every one of these, so it can be called again to refresh the header. The add-song and
 * edit-album click listeners are wired separately and do not depend on setData.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.createcenter.model.AlbumModel
import com.galnelio.createmusic.databinding.ViewAlbumInfoHeaderBinding
import com.galnelio.createmusic.ext.blurWithDownscale
import com.galnelio.createmusic.utils.ext.dpToPx
import com.galnelio.createmusic.utils.ext.loadRoundedImage

class AlbumInfoHeaderView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding: ViewAlbumInfoHeaderBinding

    init {
        View.inflate(context, R.layout.view_album_info_header, this)
        binding = ViewAlbumInfoHeaderBinding.bind(this)
    }

    fun setData(albumInfo: AlbumModel, showEditView: Boolean) {
        binding.layoutEdit.visibility = if (showEditView) {
            VISIBLE
        } else {
            GONE
        }
        // A non-null coverPath wins over cover, so the same source feeds both the rounded image
        // and the blurred copy.
        val cover = if (albumInfo.coverPath == null) {
            albumInfo.cover
        } else {
            albumInfo.coverPath
        }
        binding.ivCover.loadRoundedImage(cover, 8.dpToPx(), 60)
        // The cover is also loaded as a bitmap to show a blurred copy behind the header
        Glide.with(context)
            .asBitmap()
            .load(cover)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    binding.ivCoverBlur.setImageBitmap(resource.blurWithDownscale(context))
                }

                // Nothing is done on clear, so the last blurred bitmap stays on screen.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        binding.tvTitle.text = albumInfo.title
        binding.tvDesc.text = albumInfo.desc
        // The album's own user is preferred; if it is null the session user is used, and if both
        // are null the !! below throws.
        val user = albumInfo.user ?: UserSessionManager.getInstance().user
        binding.viewHeadPhoto.setUser(user!!)
        binding.viewUserName.setUser(user)
        binding.viewPrivacyTag.visibility = if (albumInfo.isPrivate) {
            VISIBLE
        } else {
            GONE
        }
    }

    /**
     * Passing null removes any listener set before.
     */
    fun setOnAddSongClickListener(onClickListener: OnClickListener?) {
        binding.tvAddSong.setOnClickListener(onClickListener)
    }

    fun setOnEditAlbumClickListener(onClickListener: OnClickListener?) {
        binding.tvEditAlbum.setOnClickListener(onClickListener)
    }
}
