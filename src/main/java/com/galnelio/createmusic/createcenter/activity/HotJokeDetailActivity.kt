/*
 * Shows one hot joke, looked up by the id that start puts into the intent as "key_hot_joke_id".
 * The view model loads the joke, and each loaded value goes to HotJokeDataHandler 0. A change of
 * sort in the filter view goes to HotJokeDataHandler 1. The collapsing header drives how opaque
 * the status-bar view is.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.viewmodel.HotJokeDetailViewModel
import com.galnelio.createmusic.databinding.ActivityHotJokeDetailBinding
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.ext.onDoubleClick
import com.google.android.material.appbar.AppBarLayout

class HotJokeDetailActivity : BaseActivity<ActivityHotJokeDetailBinding>() {

    companion object {
        fun start(context: Context, hotJokeId: String) {
            val intent = Intent(context, HotJokeDetailActivity::class.java)
            intent.putExtra("key_hot_joke_id", hotJokeId)
            context.startActivity(intent)
        }
    }

    val viewModel: HotJokeDetailViewModel by viewModels()
    /**
     * A missing extra becomes an empty id, which is still passed to loadHotJokeById.
     */
    val hotJokeId: String by lazy { intent.getStringExtra("key_hot_joke_id") ?: "" }

    override fun isAiMusicActivity(): Boolean = true

    override fun createBinding(): ActivityHotJokeDetailBinding = ActivityHotJokeDetailBinding.inflate(layoutInflater)

    override fun onInitListener() {
        viewModel.loadHotJokeById(hotJokeId)
    }

    override fun onInitView() {
        viewModel.hotJoke.observe(this) { HotJokeDataHandler(this, 0).invoke(it) }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Sized to the system status bar and fully transparent until the header starts to
        // collapse.
        binding.statusBarView.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        binding.statusBarView.alpha = 0f
        // Share the hot joke page (HotJokeDetailClickListener 0).
        binding.titleBar.setRightImage(R.drawable.ic_title_share, HotJokeDetailClickListener(this, 0))
        // A double tap on the toolbar expands the header again.
        binding.toolbar.onDoubleClick {
            binding.appBar.setExpanded(true)
        }
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            // Fade the status bar in while the header collapses
            if (appBarLayout.totalScrollRange > 0) {
                // verticalOffset runs from 0 (expanded) to -totalScrollRange (collapsed), so alpha
                // goes from 0 to 1. For example, an offset of -150 with a range of 300 gives 0.5.
                // The guard above avoids dividing by zero.
                binding.statusBarView.alpha = -verticalOffset / appBarLayout.totalScrollRange.toFloat()
            }
        })
        // Join: create a song about the joke (HotJokeDetailClickListener 1).
        binding.viewAction.setOnClickListener(HotJokeDetailClickListener(this, 1))
        // Each new sort is forwarded as is.
        binding.filterView.setOnSortChangedListener { sort ->
            HotJokeDataHandler(this, 1).invoke(sort)
        }
    }
}
