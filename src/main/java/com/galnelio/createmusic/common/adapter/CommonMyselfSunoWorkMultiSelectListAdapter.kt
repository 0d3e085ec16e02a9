package com.galnelio.createmusic.common.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.view.CommonDetailAiWorkView
import com.galnelio.createmusic.common.view.CommonUserNameView
import com.galnelio.createmusic.common.view.OnClickPlayListener
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.utils.GlideUtil

/**
 * Shows AI music works with a selection icon and a play control, all sharing one CommonExoplayer
 * supplied by the caller. Tapping play on a row compares that row's audio URL with the player's
 * current URL to choose between pause, resume and starting new playback. It then refreshes every
 * row so each play view matches the player.
 */
class CommonMyselfSunoWorkMultiSelectListAdapter(val exoPlayer: CommonExoplayer) :
    BaseQuickAdapter<AiMusicModel, BaseViewHolder>(R.layout.item_common_myself_ai_works) {

    override fun convert(holder: BaseViewHolder, item: AiMusicModel) {
        val headPhoto = holder.getView<AppCompatImageView>(R.id.headPhoto)
        GlideUtil.loadImageWithPlaceholder(mContext,item.user.headPhoto,headPhoto)
        holder.getView<CommonUserNameView>(R.id.commonUserNameView).setUser(item.user)
        val selectView = holder.getView<AppCompatImageView>(R.id.selectView)
        // The icon shows the selected or unselected drawable according to item.isSelect.
        selectView.setImageResource(if(item.isSelect) R.drawable.svg_edit_selected else R.drawable.svg_edit_unselect)
        val commonDetailAiWorkView = holder.getView<CommonDetailAiWorkView>(R.id.commonDetailAiWorkView)
        commonDetailAiWorkView.bindAiMusic(item,exoPlayer)
        // The listener is replaced on every bind so a recycled view acts on the item it now shows.
        commonDetailAiWorkView.onClickPlayListener = object : OnClickPlayListener {
            override fun onPlayClick() {
                // Same URL: pause if playing, resume if paused; different URL: start that item's
                // audio, replacing whatever was playing.
                if (item.audio == exoPlayer.currentUrl()){
                    if (exoPlayer.isPlaying()){
                        exoPlayer.pause()
                    }else{
                        exoPlayer.resume()
                    }
                }else{
                    exoPlayer.playUrl(item.audio)
                }
                // Rebinds all rows because both the row tapped and any row that was playing may
                // need a new play state.
                notifyDataSetChanged()
            }
        }
    }
}
