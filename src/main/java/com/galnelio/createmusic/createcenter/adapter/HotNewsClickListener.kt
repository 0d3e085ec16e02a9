/*
 * Routes a click on a hot-news item by mode. Modes 0 and 1 hand the model to the adapter
 * listener's onHotNewsClick. Any other mode logs an analytics event and opens the news detail
 * activity for the item's id.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.view.View
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.createcenter.activity.HotNewsDetailActivity
import com.galnelio.createmusic.createcenter.model.HotNewsModel

class HotNewsClickListener(
    val adapter: CreateCenterHotNewsAdapter,
    val model: HotNewsModel,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                adapter.listener.onHotNewsClick(model)
            }
            1 -> {
                adapter.listener.onHotNewsClick(model)
            }
            else -> {
                val fragment = adapter.listener.fragment
                AnalyticsTracker.trackEvent(
                    "热点写歌",
                    model.title,
                    category = "AI写歌"
                )
                // requireContext throws if the listener's fragment is detached at click time.
                HotNewsDetailActivity.start(
                    fragment.requireContext(), model.id
                )
            }
        }
    }

}
