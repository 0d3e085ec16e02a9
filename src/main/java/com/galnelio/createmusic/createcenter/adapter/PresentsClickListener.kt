/*
 * Handles a click on a song-gift item. It logs an analytics event with the item's title under a
 * fixed category, then opens the gift detail activity for the item's id, using the adapter
 * listener's fragment for context.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.view.View
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.createcenter.activity.PresentsDetailActivity
import com.galnelio.createmusic.createcenter.model.PresentsModel

class PresentsClickListener(
    val adapter: CreateCenterPresentsAdapter,
    val model: PresentsModel,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Both branches are identical, so mode does not change what happens on click.
        when (mode) {
            0 -> {
                val fragment = adapter.listener.fragment
                AnalyticsTracker.trackEvent(
                    "送TA一首歌",
                    model.title,
                    category = "AI写歌"
                )
                // requireContext throws if the fragment is not attached when the click happens.
                PresentsDetailActivity.start(
                    fragment.requireContext(), model.id
                )
            }
            else -> {
                val fragment = adapter.listener.fragment
                AnalyticsTracker.trackEvent(
                    "送TA一首歌",
                    model.title,
                    category = "AI写歌"
                )
                PresentsDetailActivity.start(
                    fragment.requireContext(), model.id
                )
            }

        }
    }

}
