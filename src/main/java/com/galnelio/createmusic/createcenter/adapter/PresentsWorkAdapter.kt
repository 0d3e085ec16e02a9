/*
 * Binds a list of gifted works into rows that show the receiver, the message, the work's title,
 * author, counters and a play control. Two shared fields, a background URL and a circle color, are
 * read at bind time for every row, so a change shows only after rows are rebound. Play state is
 * read from the global playback controller on each bind. Each tappable view gets a click listener
 * that carries the adapter, the row position and an action number.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.common.utils.CommonWorkFormatUtils
import com.galnelio.createmusic.createcenter.model.PresentsWorkModel
import com.galnelio.createmusic.databinding.HolderPresentsWorkBinding
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.utils.ext.loadImageWithOptions

class PresentsWorkAdapter(
    data: List<PresentsWorkModel>?,
    itemViewType: Int
) : BaseQuickAdapter<PresentsWorkModel, PresentsWorkAdapter.VH>(
    data ?: emptyList()
) {

    /**
     * Shared by every row and loaded into each row's background on each bind, so after changing it
     * the rows must be rebound to show it.
     */
    var backgroundUrl: String? = null

    /**
     * Passed unchanged to each row's play view on bind, including null.
     */
    var circleColor: String? = null

    override fun onBindViewHolder(holder: VH, position: Int, item: PresentsWorkModel?) {
        // A null item returns early, leaving whatever the recycled holder showed before.
        val model = item ?: return
        val binding = holder.binding
        binding.imageBackground.loadImageWithOptions(backgroundUrl) { dontAnimate() }
        binding.textReceiver.text = "To" + model.receiver + "："
        binding.textMessage.text = model.message
        // A null title and an empty title both fall back to the same placeholder text.
        val title = model.work.title.orEmpty().ifEmpty { "未命名作品" }
        binding.textTitle.text = title
        // An empty UserModel stands in when the work has no user, so a recycled head view is
        // always reset and never keeps the previous row's author.
        val user = model.work.user ?: UserModel()
        binding.viewHeadPhoto.setUser(user)
        binding.textPlayCount.text = CommonWorkFormatUtils.formatCount(model.work.playCount)
        binding.textLikeCount.text = CommonWorkFormatUtils.formatCount(model.work.likeCount)
        binding.textCommentCount.text = CommonWorkFormatUtils.formatCount(model.work.commentCount)
        binding.textShareCount.text = CommonWorkFormatUtils.formatCount(model.work.repostCount)
        binding.textGiftCount.text = CommonWorkFormatUtils.formatCount(model.work.giftCount)
        val isLiked = model.work.isLiked
        val likeIcon = if (isLiked) {
            R.drawable.icon_create_center_presents_list_item_like_select
        } else {
            R.drawable.icon_create_center_presents_list_item_like_normal
        }
        val likeColor = if (isLiked) {
            R.color.colorFF3366
        } else {
            R.color.color1E1E1E
        }
        with(binding) {
            textLikeCount.setTextColor(ContextCompat.getColor(root.context, likeColor))
            textLikeCount.setCompoundDrawablesRelativeWithIntrinsicBounds(likeIcon, 0, 0, 0)
            // When liked, the tint is cleared so the select icon keeps its own colors; when not
            // liked, the icon is tinted with the text's color.
            textLikeCount.compoundDrawableTintList = if (isLiked) {
                null
            } else {
                ContextCompat.getColorStateList(
                    root.context,
                    likeColor
                )
            }
        }
        // A row is current when the controller's current music has an id2 equal to the work id,
        // and it shows as playing only if the global player is also playing; a paused current work
        // therefore shows as not playing.
        val isCurrent = MusicPlaybackController.getCurrentMusic()?.id2 == model.work.id
        val isPlaying = isCurrent && MusicPlaybackController.globalPlayer.isPlaying
        with(binding) {
            playView.setCircleColor(circleColor)
            playView.setPlaying(isPlaying)
            // the last argument selects the action handled for the clicked view
            playView.setOnClickListener(
                PresentsWorkClickListener(
                    this@PresentsWorkAdapter,
                    position,
                    1
                )
            )
            // Each listener captures the position at bind time, so it refers to the row's index as
            // it was last bound.
            textLikeCount.setOnClickListener(
                PresentsWorkClickListener(
                    this@PresentsWorkAdapter,
                    position,
                    0
                )
            )
            textCommentCount.setOnClickListener(
                PresentsWorkClickListener(
                    this@PresentsWorkAdapter,
                    position,
                    2
                )
            )
            textShareCount.setOnClickListener(
                PresentsWorkClickListener(
                    this@PresentsWorkAdapter,
                    position,
                    3
                )
            )
            textGiftCount.setOnClickListener(
                PresentsWorkClickListener(
                    this@PresentsWorkAdapter,
                    position,
                    4
                )
            )
            root.setOnClickListener(
                PresentsWorkClickListener(
                    this@PresentsWorkAdapter,
                    position,
                    5
                )
            )
        }
    }

    /**
     * viewType is ignored, so every row uses the same holder layout.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    /**
     * Builds a new ArrayList of each item's work in list order; adding or removing entries in it
     * leaves the adapter's items untouched.
     */
    fun getWorks() = ArrayList(items.map { it.work })

    companion object {}

    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.holder_presents_work, parent, false)
    ) {

        /**
         * Bound once per holder to the inflated item view, then reused on every bind.
         */
        val binding = HolderPresentsWorkBinding.bind(itemView)

    }

}
