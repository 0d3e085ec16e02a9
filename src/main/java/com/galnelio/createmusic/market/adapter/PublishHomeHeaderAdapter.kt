/*
 * A single header row for the publish home list, holding one Unit item. What it shows comes from
 * its mutable fields, which are read only in onBindViewHolder, so a change appears on the header's
 * next bind. Certification and detail clicks go through PublishHomeHeaderClickListener, built with
 * this adapter and an index. The publish click is handed publishListener directly.
 */
package com.galnelio.createmusic.market.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewPublishHomeHeaderBinding
import com.galnelio.createmusic.market.fragment.PublishHomeActions
import com.galnelio.createmusic.market.model.PublishGrowthOverviewModel

class PublishHomeHeaderAdapter(
    unit: Unit
) : BaseSingleItemAdapter<Unit, PublishHomeHeaderAdapter.VH>(unit) {

    var featuredWorkVisible: Boolean = false
    var growthOverview: PublishGrowthOverviewModel? = null
    var publishListener: PublishHomeActions? = null
    var bannerListener: PublishHomeActions? = null
    var detailListener: PublishHomeActions? = null

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, item: Unit?) {
        val header = holder.binding
        header.textFeaturedWork.visibility = if (featuredWorkVisible) View.VISIBLE else View.GONE
        // Listeners are set again on every bind, so a publishListener assigned later takes effect
        // only after a rebind.
        header.headerView.setOnCertificationClickListener(PublishHomeHeaderClickListener(this, 0))
        header.growthOverviewView.setOnPublishClickListener(publishListener)
        header.growthOverviewView.setOnDetailClickListener(PublishHomeHeaderClickListener(this, 1))
        // A null overview skips setData and leaves whatever data the view already had.
        growthOverview?.let { header.growthOverviewView.setData(it) }
    }

    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.view_publish_home_header, parent, false)
    ) {
        val binding = ViewPublishHomeHeaderBinding.bind(itemView)
    }
}
