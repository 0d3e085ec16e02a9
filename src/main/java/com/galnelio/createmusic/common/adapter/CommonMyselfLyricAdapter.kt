/*
 * Lists the user's own lyrics in item_common_myself_lyric rows with the author avatar and name,
 * title and lyric detail. The right action label depends on the status given at construction. Taps
 * on it reach the adapter's item-child click listener.
 */
package com.galnelio.createmusic.common.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.common.view.CommonUserNameView
import com.galnelio.createmusic.lyric.view.LyricColorDetailView
import com.galnelio.createmusic.utils.GlideUtil

class CommonMyselfLyricAdapter(val status:Int?=null) :
    BaseQuickAdapter<LyricModel, BaseViewHolder>(R.layout.item_common_myself_lyric) {

    override fun convert(holder: BaseViewHolder, item: LyricModel) {
        val headPhoto = holder.getView<AppCompatImageView>(R.id.headPhoto)
        GlideUtil.loadImageWithPlaceholder(mContext,item.user.headPhoto,headPhoto)
        val userNameView = holder.getView<CommonUserNameView>(R.id.commonUserNameView)
        userNameView.setUser(item.user)
        val rightActionView = holder.getView<AppCompatTextView>(R.id.rightActionView)
        // A status of 1 shows "找回"; any other value, null included, shows "使用".
        when(status){
            1 -> {
                rightActionView.text = "找回"
            }
            else -> {
                rightActionView.text = "使用"
            }
        }
        // Lets the action view's taps reach the adapter's item-child click listener instead of the
        // row click.
        holder.addOnClickListener(R.id.rightActionView)
        holder.setText(R.id.title,item.title)
        // The whole lyric model is handed to the detail view, which renders it itself.
        holder.getView<LyricColorDetailView>(R.id.lyricDetailView).setLyric(item)
    }
}
