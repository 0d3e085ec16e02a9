/*
 * Binds draft works in a multi-type list, but only rows of view type 2 get content. Every item is
 * cast to DraftWorkModel. Its newWorkProject supplies the save time, cover, title, lyricist,
 * composer and an optional description. Avatar, name and the singer credit come from the logged-in
 * session, not from the draft.
 */
package com.galnelio.createmusic.personal.adapter

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.view.CommonHeadPhotoView
import com.galnelio.createmusic.common.view.CommonUserNameView
import com.galnelio.createmusic.personal.model.DraftWorkModel
import com.galnelio.createmusic.utils.GlideUtil
import com.galnelio.createmusic.utils.ObjectUtils

/**
 * des:新作品草稿适配器
 */
class DraftWorkAdapter(list: MutableList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        val model = item as DraftWorkModel
        // Other view types get no binding here. A type-2 row whose newWorkProject is null keeps
        // whatever its layout or an earlier binding set.
        if (holder.itemViewType == 2) {
            //最新作品
            val workModel = model.newWorkProject
            if (workModel != null) {
                holder.setText(R.id.tvWorkEditTime, workModel.saveTime)

                val commonHeadPhotoView = holder.getView<CommonHeadPhotoView>(R.id.photoView)
                // The session user is asserted non-null, so binding a draft throws when no one is
                // logged in.
                commonHeadPhotoView.setUser(UserSessionManager.getInstance().user!!)
                if (workModel.description.isEmpty()) {
                    // In this library, setGone(id, false) hides the view and true shows it, so an
                    // empty description removes its line.
                    holder.setGone(R.id.tvLyricDescription, false)
                } else {
                    holder.setGone(R.id.tvLyricDescription, true)
                    holder.setText(R.id.tvLyricDescription, workModel.description)
                }
                val nameView = holder.getView<CommonUserNameView>(R.id.nameView)
                nameView.setUser(UserSessionManager.getInstance().user!!)

                val ivCover = holder.getView<AppCompatImageView>(R.id.ivCover)
                GlideUtil.loadLeftRoundedImage(mContext, workModel.coverPath, ivCover)
                holder.setText(R.id.tvWorkTitle, workModel.lyric.title)
                holder.setText(R.id.tvAuthorWords, "作词: ${workModel.lyric.user?.nickName}")

                // The composer line is written only when the song has a user. Otherwise the view
                // keeps the text it already had.
                if (ObjectUtils.isNotNull(workModel.song.user)) {
                    holder.setText(R.id.tvComposer, "作曲: ${workModel.song.user?.nickName ?: "null"}")
                }
                holder.setText(
                    R.id.tvSinger,
                    "演唱: ${UserSessionManager.getInstance().getUserNickName()}"
                )
            }
        }
    }
}
