package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.viewmodel.HotJokeDetailViewModel
import com.galnelio.createmusic.databinding.ActivityHotJokeDetailBinding
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.ext.onDoubleClick
import com.google.android.material.appbar.AppBarLayout

class HotJokeDetailActivity : BaseActivity<ActivityHotJokeDetailBinding>() {

    companion object {
        /**
         * The id goes in under "key_hot_joke_id", the key the activity reads it back from.
         */
        fun start(context: Context, hotJokeId: String) {
            val intent = Intent(context, HotJokeDetailActivity::class.java)
            intent.putExtra("key_hot_joke_id", hotJokeId)
            context.startActivity(intent)
        }
    }

    private val viewModel: HotJokeDetailViewModel by viewModels()
    /**
     * A missing extra gives an empty id, which is still passed to the load and join calls.
     */
    private val hotJokeId: String by lazy { intent.getStringExtra("key_hot_joke_id") ?: "" }

    override fun isAiMusicActivity(): Boolean = true

    override fun createBinding(): ViewBinding = ActivityHotJokeDetailBinding.inflate(layoutInflater)

    override fun onInitListener() {
        viewModel.loadHotJokeById(hotJokeId)
    }

    override fun onInitView() {
        viewModel.hotJoke.observe(this) {
            binding.headerView.setData(it)
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        binding.statusBarView.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        binding.statusBarView.alpha = 0f
        binding.titleBar.setRightImage(2131232148, View.OnClickListener {
            viewModel.shareHotJoke(this)
        })
        // Double-tapping the toolbar fully expands the header again.
        binding.toolbar.onDoubleClick {
            binding.appBar.setExpanded(true)
        }
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            // Fade the status bar in while the header collapses
            if (appBarLayout.totalScrollRange > 0) {
                // verticalOffset runs from 0 down to -totalScrollRange, so alpha goes from 0 to 1.
                // For example, an offset of -150 over a range of 300 gives 0.5.
                binding.statusBarView.alpha = -verticalOffset / appBarLayout.totalScrollRange.toFloat()
            }
        })
        binding.viewAction.setOnClickListener {
            viewModel.joinHotJoke(this, hotJokeId)
        }
        binding.filterView.setOnSortChangedListener { sort ->
            viewModel.changeSort(sort)
        }
    }
}
