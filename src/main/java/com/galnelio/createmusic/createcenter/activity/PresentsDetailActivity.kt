package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.model.PresentsImpSource
import com.galnelio.createmusic.createcenter.model.PresentsModel
import com.galnelio.createmusic.createcenter.viewmodel.PresentsDetailViewModel
import com.galnelio.createmusic.databinding.ActivityPresentsDetailBinding
import com.galnelio.createmusic.utils.RouteJumpUtil
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.ext.postOnLayout
import com.google.android.material.appbar.AppBarLayout

class PresentsDetailActivity : BaseActivity<ActivityPresentsDetailBinding>() {
    companion object {
        fun start(context: Context, presentsId: String) {
            context.startActivity(
                Intent(context, PresentsDetailActivity::class.java)
                    .putExtra("key_presents_id", presentsId)
            )
        }
    }

    val viewModel: PresentsDetailViewModel by viewModels()
    /**
     * Read once on first use; a missing extra becomes an empty id that is still sent to
     * getPresentsById.
     */
    val presentsId by lazy {
        intent.getStringExtra("key_presents_id") ?: ""
    }

    var presentsModel: PresentsModel? = null

    override fun isAiMusicActivity(): Boolean =
        true

    override fun createBinding(): ActivityPresentsDetailBinding {
        return ActivityPresentsDetailBinding.inflate(layoutInflater)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        binding.statusBarView.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        binding.statusBarView.alpha = 0F
        binding.titleBar.titleView.setTextColor(Color.parseColor("#1A1A1A"))
        // Shares the presents page as a web link (PresentsShareCallback 0).
        binding.titleBar.setOnShareClickListener { PresentsShareCallback(this, 0).invoke() }
        // Once binding.titleBarLayout has a height, the title bar grows by it and is padded down by
        // the same amount, so its content sits below that area.
        binding.titleBarLayout.postOnLayout {
            val layoutParams = binding.titleBar.layoutParams
            layoutParams.height += it.height
            binding.titleBar.layoutParams = layoutParams
            binding.titleBar.setPadding(0, it.height, 0, 0)
        }
        // verticalOffset is zero when expanded and negative while collapsing. With height 300 and
        // offset -100, the ratio 200/300 leaves binding.statusBarView at alpha 1/3; it becomes fully
        // opaque once the full range is scrolled.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val totalScrollRange = binding.titleBarLayout.height
            val alpha: Float = if (totalScrollRange + verticalOffset > 0) {
                (totalScrollRange + verticalOffset).toFloat() / totalScrollRange.toFloat()
            } else {
                0F
            }
            binding.statusBarView.alpha = 1 - alpha
        })
        binding.tvAction.setOnClickListener {
            // Clicks before the detail has loaded do nothing.
            presentsModel?.let { presentsModel ->
                RouteJumpUtil.routerJumpPage(
                    PresentsImpSource.PresentsDetailActivity.name,
                    presentsModel
                )
            }
        }
        binding.filterView.setOnSortChangedListener {
            PresentsDetailCallback(this, 1).invoke(it)
        }
    }

    override fun onInitListener() {
        viewModel.getPresentsById(presentsId)
    }

    override fun initViewModel() {
        // Header, colours, title, work filter and the work list follow the loaded presents.
        viewModel.presentsDetail.observe(this) { model ->
            model?.let { PresentsDetailCallback(this, 0).invoke(it) }
        }
    }
}
