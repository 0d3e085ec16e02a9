/*
 * Binds each work into an item_create_mv row: cover, circular poster avatar, nickname and title.
 * The cover's aspect ratio is reset on every bind by cloning the row's constraints, changing only
 * the cover ratio and applying them back, so a recycled row never keeps the previous work's shape.
 */
package com.galnelio.createmusic.im.ctmim.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.utils.ext.loadCircleImage
import com.galnelio.createmusic.utils.ext.loadImageWithOptions

class CreateMvAdapter : BaseQuickAdapter<WorkModel, BaseViewHolder>(R.layout.item_create_mv) {

    override fun convert(holder: BaseViewHolder, item: WorkModel) {
        val contentLayout = holder.getView<ConstraintLayout>(R.id.contentLayout)
        val coverImg = holder.getView<AppCompatImageView>(R.id.coverImg)

        coverImg.loadImageWithOptions(item.cover)

        val constraintSet = ConstraintSet()
        constraintSet.clone(contentLayout)
        // The ratio is width:height, so if the cover is 300 px wide it is 225 px tall for
        // landscape (4:3) and 400 px tall otherwise (3:4).
        constraintSet.setDimensionRatio(
            coverImg.id,
            if(item.isLandscape) "4:3" else "3:4"
        )
        constraintSet.applyTo(contentLayout)

        val avatarImg = holder.getView<AppCompatImageView>(R.id.avatarImg)
        avatarImg.loadCircleImage(item.user.headPhoto)

        holder.setText(R.id.nickName, item.user.nickName)
        holder.setText(R.id.title, item.title)
    }
}
