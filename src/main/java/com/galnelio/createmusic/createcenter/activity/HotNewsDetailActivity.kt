/*
 * Detail page for one hot news item, whose id arrives in the "key_hot_news_id" extra that start()
 * sets. onInitListener asks the ViewModel to load that id, and onInitView sends each hotNews
 * emission to HotNewsDetailCallback in mode 1. Sort changes go to the same callback class in mode
 * 0. The two click targets share HotNewsActionClickListener in modes 0 and 1. Collapsing the app
 * bar fades the status bar placeholder and the action button together.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.viewmodel.HotNewsDetailViewModel
import com.galnelio.createmusic.databinding.ActivityHotNewsDetailBinding
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.ext.onClick
import com.google.android.material.appbar.AppBarLayout

class HotNewsDetailActivity :
    BaseActivity<ActivityHotNewsDetailBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * 启动热点详情页
         * @param context 上下文对象
         * @param hotNewsId 热点id
         */
        fun start(context: Context, hotNewsId: String) {
            context.startActivity(
                Intent(context, HotNewsDetailActivity::class.java).putExtra("key_hot_news_id", hotNewsId)
            )
        }
    }

    /**
     * 页面ViewModel实例
     */
    val viewModel: HotNewsDetailViewModel by viewModels()

    /**
     * A missing extra becomes an empty string, and loadHotNewsById receives that empty string.
     */
    val hotNewsId by lazy { intent.getStringExtra("key_hot_news_id").orEmpty() }

    override fun createBinding(): ActivityHotNewsDetailBinding {
        return ActivityHotNewsDetailBinding.inflate(layoutInflater)
    }

    override fun onInitListener() {

        //加载热点详情
        viewModel.loadHotNewsById(
            hotNewsId = hotNewsId
        )
    }

    override fun onInitData(savedInstanceState: Bundle?) {

        // Sizes the placeholder view to the system status bar height.
        binding.statusBarView.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)

        // DEFAULT_INDEX is 0, so the view is fully transparent until the first offset callback
        // sets its alpha.
        binding.statusBarView.alpha = DEFAULT_INDEX.toFloat()

        // Share the hot news page.
        binding.titleBar.setRightImage(R.drawable.ic_filter_white, HotNewsActionClickListener(this, 0))

        //工具栏点击监听
        binding.toolbar.onClick {
            finish()
        }

        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->

            val offset = (-verticalOffset).coerceAtLeast(0)

            val totalScrollRange = appBarLayout.totalScrollRange.toFloat()

            // Example: a totalScrollRange of 300 and a verticalOffset of -150 give an offset of
            // 150 and an alpha of 0.5. A fully expanded bar gives 1 and a fully collapsed bar
            // gives 0.
            val alpha = (1 - offset / totalScrollRange).coerceIn(0f, 1f).toFloat()

            binding.statusBarView.alpha = alpha

            binding.tvAction.alpha = alpha

        })

        // "Create a song about it" opens the simple AI creation with this news.
        binding.tvAction.setOnClickListener(HotNewsActionClickListener(this, 1))

        binding.filterView.setOnSortChangedListener { HotNewsDetailCallback(this, 0).invoke(it) }
    }

    override fun onInitView() {
        // The header, background, title, work count and the list id follow the loaded news.
        viewModel.hotNews.observe(this) { HotNewsDetailCallback(this, 1).invoke(it) }
    }

    override fun isAiMusicActivity(): Boolean {
        return true
    }

}
