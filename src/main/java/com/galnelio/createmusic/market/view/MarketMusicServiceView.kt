/*
 * Compound layout that inflates the market music-service panel into itself and binds its three
 * icons to activity launches. Each icon click goes through a companion function that starts one
 * activity from the view's context. The layout has no other state or behaviour.
 */
package com.galnelio.createmusic.market.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewMarketMusicServiceBinding
import com.galnelio.createmusic.market.activity.CopyrightListActivity
import com.galnelio.createmusic.market.activity.MusicServiceActivity
import com.galnelio.createmusic.market.activity.TuneFixListActivity

/**
 * Only the two-argument constructor exists, so this view can be created from an XML layout but not
 * in code from a Context alone.
 */
class MarketMusicServiceView(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    val binding : ViewMarketMusicServiceBinding

    init {
        // Inflating with this as the root attaches the layout to this LinearLayout, so the
        // returned view is this and the binding is made on it.
        val view = View.inflate(context, R.layout.view_market_music_service, this)
        binding = ViewMarketMusicServiceBinding.bind(view)

        binding.iconTwo.setOnClickListener { openMusicService(context, it) }
        binding.iconOne.setOnClickListener { openCopyrightList(context, it) }
        binding.iconThree.setOnClickListener { openTuneFixList(context, it) }
    }

    companion object {

        fun openMusicService(context: Context, view: View) {
            MusicServiceActivity.start(context)
        }
        fun openCopyrightList(context: Context, view: View) {
            CopyrightListActivity.start(context)
        }
        fun openTuneFixList(context: Context, view: View) {
            TuneFixListActivity.start(context)
        }
    }
}
