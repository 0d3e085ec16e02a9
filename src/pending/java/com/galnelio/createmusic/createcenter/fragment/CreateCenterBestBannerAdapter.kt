/*
 * Binds each banner entry to an image cell by loading the entry's cover into the holder's image
 * view and making a tap hand the entry's url to the scheme handler, with the owning fragment
 * supplying the context and the activity.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.view.View
import com.galnelio.createmusic.home.model.BannerModel
import com.galnelio.createmusic.utils.GlideUtil
import com.galnelio.createmusic.utils.scheme.CTMSchemeUtil
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * 顶部轮播图适配器
 *
 */
class CreateCenterBestBannerAdapter(list: List<BannerModel>, private val fragment: CreateCenterBestFragment) :
    BannerImageAdapter<BannerModel>(list) {


    override fun onBindView(holder: BannerImageHolder?, model: BannerModel?, position: Int, size: Int) {
        GlideUtil.load(fragment.requireContext(), model?.cover, holder?.imageView)
        holder?.imageView?.setOnClickListener { onBannerClick(fragment, model, it) }
    }

    private fun onBannerClick(
        fragment: CreateCenterBestFragment,
        model: BannerModel?,
        view: View
    ) {
        // A null model passes a null url on, and requireActivity throws if the fragment is no
        // longer attached when the tap arrives.
        CTMSchemeUtil.handleScheme(fragment.requireActivity(), model?.url)
    }
}
