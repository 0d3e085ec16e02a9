package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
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
    private val viewModel: HotNewsDetailViewModel by viewModels()

    /**
     * A missing extra becomes an empty string, so loadHotNewsById always receives a non-null id.
     */
    private val hotNewsId by lazy { intent.getStringExtra("key_hot_news_id").orEmpty() }

    override fun createBinding(): ViewBinding {
        return ActivityHotNewsDetailBinding.inflate(layoutInflater)
    }

    override fun onInitListener() {

        //加载热点详情
        viewModel.loadHotNewsById(
            hotNewsId = hotNewsId
        )
    }

    override fun onInitData(savedInstanceState: Bundle?) {

        // Sizes the placeholder view to the system status bar height so the header lines up
        // beneath it.
        binding.statusBarView.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)

        // Starts fully transparent; the first offset callback then sets alpha from the real scroll
        // position.
        binding.statusBarView.alpha = DEFAULT_INDEX.toFloat()

        binding.titleBar.setRightImage(R.drawable.ic_filter_white) {

        }

        //工具栏点击监听
        binding.toolbar.onClick {
            finish()
        }

        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->

            val offset = (-verticalOffset).coerceAtLeast(0)

            val totalScrollRange = appBarLayout.totalScrollRange.toFloat()

            // Fades out as the bar collapses. With a totalScrollRange of 300, an offset of 150
            // gives 0.5 and an offset of 300 gives 0; coerceIn keeps the result within 0 to 1.
            val alpha = (1 - offset / totalScrollRange).coerceIn(0f, 1f).toFloat()

            binding.statusBarView.alpha = alpha

            binding.tvAction.alpha = alpha

        })

        binding.tvAction.setOnClickListener {

        }

        binding.filterView.setOnSortChangedListener {

        }
    }

    override fun onInitView() {

        val hotNews = viewModel.hotNews

        hotNews.apply {

            observe(this@HotNewsDetailActivity) {

                // Only successful results update the header; a failed load leaves the title and
                // images unchanged.
                if (it.success) {

                    binding.toolbar.title = it.data?.title.orEmpty()

                    binding.headerView.loadData(it.data?.cover)

                    //加载模糊背景图
                    Glide.with(this@HotNewsDetailActivity)
                        .asBitmap()
                        .load(it.data?.cover)
                        .into(BlurBackgroundTarget(this@HotNewsDetailActivity))

                }

            }
        }
    }

    override fun isAiMusicActivity(): Boolean {
        return true
    }

}
