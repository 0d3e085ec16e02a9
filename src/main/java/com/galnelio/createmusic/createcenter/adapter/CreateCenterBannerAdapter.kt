/*
 * Adapts a list of BannerV2Model items for a banner carousel, on BaseQuickAdapter from adapter4.
 * Each bind loads the item's cover, sets its title as the image's content description, and routes
 * a tap through SchemeRouter with the item's url. VH only holds the inflated binding.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.IgnoreOrCenterCropFunction
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.createcenter.model.BannerV2Model
import com.galnelio.createmusic.databinding.HolderCreateCenterBannerBinding
import com.galnelio.createmusic.utils.ext.loadImageWithOptions
import com.galnelio.createmusic.utils.scheme.SchemeRouter

class CreateCenterBannerAdapter(
    list: List<BannerV2Model> = emptyList(),
) : BaseQuickAdapter<BannerV2Model, CreateCenterBannerAdapter.VH>(list) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: BannerV2Model?) {
        // Null items return early, so a recycled view keeps whatever it showed before.
        if (item == null) return
        val binding = holder.binding
        binding.imageBanner.contentDescription = item.title
        binding.imageBanner.loadImageWithOptions(item.cover, null, null, transformBuilder = IgnoreOrCenterCropFunction(22))
        // The lambda captures this bind's item, so a recycled holder routes to its current banner.
        binding.root.setOnClickListener { SchemeRouter.route(it.context, item.url) }
    }

    class VH(
        val binding: HolderCreateCenterBannerBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Inflates with attachToRoot false, which leaves attaching the view to RecyclerView as the
         * adapter contract requires.
         */
        constructor(parent: ViewGroup) : this(
            HolderCreateCenterBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

}
