/*
 * Shows selectable singer voices, each one either from the server (type 2) or bundled with the app
 * (any other type), with an avatar, a name and a selection highlight. Server entries show a
 * progress bar and a dimmed avatar until their status is 0. The injected player is only asked
 * whether it is playing, to pick the play or pause icon on a selected server entry. That icon
 * therefore changes only when the row is bound again.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.SunoSingerModel
import com.galnelio.createmusic.databinding.HolderAiMusicSingerBinding
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.utils.ext.dpToPx
import com.galnelio.createmusic.utils.ext.gone
import com.galnelio.createmusic.utils.ext.loadCircleImage
import com.galnelio.createmusic.utils.ext.visible

class AiMusicSingerAdapter(private val exoPlayer: CommonExoplayer) :
    BaseQuickAdapter<SunoSingerModel, AiMusicSingerAdapter.VH>() {

    override fun onBindViewHolder(holder: VH, position: Int, item: SunoSingerModel?) {
        // A null item returns early and leaves the holder's previous content on screen.
        if (item == null) return
        val model = item
        if (item.type == 2) {
            holder.binding.ivSingerAvatar.loadCircleImage(model.serverSingerModel?.headPhoto)
            holder.binding.tvSingerName.text = model.serverSingerModel?.title
            // Status 0 means ready: full opacity and no spinner. Any other status, including a
            // null server model, dims the avatar to 0.3 and shows the progress bar.
            if (model.serverSingerModel?.status == 0) {
                holder.binding.progressBar.gone()
                holder.binding.ivSingerAvatar.alpha = 1f
            } else {
                holder.binding.progressBar.visible()
                holder.binding.ivSingerAvatar.alpha = 0.3f
            }
        } else {
            holder.binding.progressBar.gone()
            holder.binding.ivSingerAvatar.alpha = 1f
            // Local entries need a non-null model and cover resource, or the !! throws during
            // binding.
            holder.binding.ivSingerAvatar.setImageResource(model.localSingerModel?.coverRes!!)
            holder.binding.tvSingerName.text = model.localSingerModel?.title
        }
        // Every path below sets the stroke width and the play icon's visibility, so a recycled
        // holder never keeps another row's highlight.
        if (item.isSelected) {
            if (item.type == 2) {
                // 远程音色
                holder.binding.ivSingerAvatar.strokeWidth = dpToPx(2).toFloat()
                holder.binding.ivSingerAvatar.strokeColor = ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.global_color)
                )
                holder.binding.ivPlay.visible()
                if (exoPlayer.isPlaying()) {
                    holder.binding.ivPlay.setImageResource(R.drawable.ic_singer_pause)
                } else {
                    holder.binding.ivPlay.setImageResource(R.drawable.ic_singer_start)
                }
            } else {
                holder.binding.ivSingerAvatar.strokeWidth = 0F
                holder.binding.ivPlay.gone()
                // A selected local entry swaps its avatar by list position, not by model.
                // Positions 0, 1 and 2 get fixed drawables, and later positions keep their cover.
                // The cover comes back the next time the row is bound unselected.
                when (position) {
                    0 -> {
                        holder.binding.ivSingerAvatar.setImageResource(R.drawable.ic_singer_f)
                    }

                    1 -> {
                        holder.binding.ivSingerAvatar.setImageResource(R.drawable.ic_singer_m)
                    }

                    2 -> {
                        holder.binding.ivSingerAvatar.setImageResource(R.drawable.ic_singer_boy)
                    }
                }
            }
        } else {
            holder.binding.ivSingerAvatar.strokeWidth = 0F
            holder.binding.ivPlay.gone()
        }
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        return VH(parent)
    }

    class VH(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.holder_ai_music_singer, parent, false)
        ) {

        /**
         * Binds to the itemView that was already inflated instead of inflating a second time.
         */
        val binding = HolderAiMusicSingerBinding.bind(itemView)

    }
}
