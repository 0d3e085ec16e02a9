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
 * Shows AI music works for single selection, using the shared CommonExoplayer passed in by the
 * caller. Each row binds the work to a detail view whose play tap pauses, resumes or switches the
 * player's URL. Every row is refreshed after a play tap. A confirm view in each row sends its taps
 * to the adapter's item-child click listener.
 */
class CommonMyselfSunoWorkSelectListAdapter(val exoPlayer: CommonExoplayer) :
    BaseQuickAdapter<AiMusicModel, BaseViewHolder>(R.layout.item_common_myself_ai_works_2) {

    override fun convert(holder: BaseViewHolder, item: AiMusicModel) {
        val headPhoto = holder.getView<AppCompatImageView>(R.id.headPhoto)
        GlideUtil.loadImageWithPlaceholder(mContext, item.user.headPhoto, headPhoto)
        holder.getView<CommonUserNameView>(R.id.commonUserNameView).setUser(item.user)
        val commonDetailAiWorkView =
            holder.getView<CommonDetailAiWorkView>(R.id.commonDetailAiWorkView)
        commonDetailAiWorkView.bindAiMusic(item, exoPlayer)
        // Set again on each bind so the closure captures the item the recycled view currently
        // holds.
        commonDetailAiWorkView.onClickPlayListener = object : OnClickPlayListener {
            override fun onPlayClick() {
                // If the item is already loaded, the tap toggles pause and resume; otherwise the
                // player switches to this item's audio.
                if (item.audio == exoPlayer.currentUrl()) {
                    if (exoPlayer.isPlaying()) {
                        exoPlayer.pause()
                    } else {
                        exoPlayer.resume()
                    }
                } else {
                    exoPlayer.playUrl(item.audio)
                }
                // All rows are rebound since the previously playing row changes state too.
                notifyDataSetChanged()
            }
        }
        // Confirm taps are reported through the adapter's item-child click listener.
        holder.addOnClickListener(R.id.confirmClickView)
    }
}
