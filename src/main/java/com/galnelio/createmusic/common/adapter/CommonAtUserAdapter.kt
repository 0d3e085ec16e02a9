/*
 * Binds @-mention user candidates to item_at_user rows, loading each avatar with a placeholder,
 * setting the nickname, and letting the item's isSelected flag control the select view.
 */
package com.galnelio.createmusic.common.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.model.AtUserModel
import com.galnelio.createmusic.utils.GlideUtil

class CommonAtUserAdapter:BaseQuickAdapter<AtUserModel, BaseViewHolder>(R.layout.item_at_user) {

    override fun convert(holder: BaseViewHolder, item: AtUserModel) {
        val headPhoto = holder.getView<ImageView>(R.id.commonHeadPhotoView)
        GlideUtil.loadImageWithPlaceholder(mContext,item.headPhoto,headPhoto)
        holder.setText(R.id.nickName,item.nickName)
        // Selection state switches the select view between shown and gone on every bind.
        holder.setGone(R.id.selectView,item.isSelected)
    }
}
