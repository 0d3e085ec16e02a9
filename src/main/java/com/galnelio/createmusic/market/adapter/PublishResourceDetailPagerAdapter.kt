/*
 * Adapter whose rows each show a description and the item's detail image, loaded by Glide at its
 * full pixel size with no transformation. When the bitmap arrives, a request listener resizes the
 * ImageView after the row root has been laid out, so the image fits in the space left over by the
 * description. Both listener callbacks return false, so Glide still sets the bitmap into the view
 * and handles failures itself.
 */
package com.galnelio.createmusic.market.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.databinding.HolderPublishResourceDetailBinding
import com.galnelio.createmusic.market.model.PublishResourceV2Model
import kotlin.math.roundToInt

class PublishResourceDetailPagerAdapter : BaseQuickAdapter<PublishResourceV2Model, PublishResourceDetailPagerAdapter.VH>() {
    override fun onBindViewHolder(holder: VH, position: Int, item: PublishResourceV2Model?) {
        item ?: return
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): VH = VH(parent)

    companion object

    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(com.galnelio.createmusic.R.layout.holder_publish_resource_detail, parent, false)
    ) {
        val binding = HolderPublishResourceDetailBinding.bind(itemView)

        fun bind(item: PublishResourceV2Model) {
            binding.desc.text = item.desc
            // Starting a Glide request into binding.image replaces any earlier request on that
            // view, so a recycled holder does not receive the previous item's bitmap.
            Glide.with(binding.image)
                .asBitmap()
                .load(item.detailImage)
                .override(Target.SIZE_ORIGINAL)
                .dontTransform()
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean,
                    ): Boolean = false

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        updateImageSize(resource)
                        return false
                    }
                })
                .into(binding.image)
        }

        // Sizes the image to a third of its pixel size in dp, scaled down to fit beside the description
        private fun updateImageSize(resource: Bitmap) {
            val root = binding.root
            // doOnLayout runs immediately if the root is laid out and no layout is pending;
            // otherwise it runs after the next layout. Either way, root.width and root.height hold
            // real values when the block runs.
            root.doOnLayout {
                val density = root.resources.displayMetrics.density
                // Example: a 900 x 600 px bitmap at density 2.0 gives a wanted size of 600 x 400
                // px.
                val width = resource.width * density / 3f
                val height = resource.height * density / 3f
                if (width <= 0f || height <= 0f) return@doOnLayout
                // coerceAtLeast(1) keeps the available size positive when padding uses up the
                // whole root. In that case the scale becomes tiny and the image ends up 1 px.
                val availableWidth = (root.width - root.paddingLeft - root.paddingRight).coerceAtLeast(1)
                val descParams = binding.desc.layoutParams as? ViewGroup.MarginLayoutParams
                // A GONE description takes no space. Otherwise its measured height plus its top
                // and bottom margins is reserved.
                val descHeight = if (binding.desc.visibility == View.GONE) {
                    0
                } else {
                    binding.desc.measuredHeight + (descParams?.topMargin ?: 0) + (descParams?.bottomMargin ?: 0)
                }
                val availableHeight =
                    (root.height - root.paddingTop - root.paddingBottom - descHeight).coerceAtLeast(1)
                // The scale is capped at 1, so the image is only ever shrunk. Example: a wanted
                // size of 600 x 400 in 500 x 800 of available space gives min(1, 0.833, 2.0) =
                // 0.833, which yields 500 x 333.
                val scale = minOf(1f, minOf(availableWidth / width, availableHeight / height))
                val imageParams = binding.image.layoutParams
                imageParams.width = (width * scale).roundToInt().coerceAtLeast(1)
                imageParams.height = (height * scale).roundToInt().coerceAtLeast(1)
                // Reassigning layoutParams requests a new layout, which is what applies the new
                // size.
                binding.image.layoutParams = imageParams
            }
        }
    }
}
