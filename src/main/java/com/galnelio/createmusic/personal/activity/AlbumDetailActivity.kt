/*
 * Shows one album. Its id arrives as the "key_album_id" extra, AlbumDetailViewModel loads it, and
 * the albumInfo observer fills the title and passes the album to DispatchLambda. A status-bar
 * strip above the collapsing header fades in as the header collapses. The more icon opens
 * AlbumEditActivity, and the manage text opens AlbumSelectWorkActivity.
 */
package com.galnelio.createmusic.personal.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.databinding.ActivityAlbumDetailBinding
import com.galnelio.createmusic.market.activity.DispatchLambda
import com.galnelio.createmusic.personal.adapter.AlbumDetailWorkAdapter
import com.galnelio.createmusic.personal.viewmodel.AlbumDetailViewModel
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.ext.onSafeClick
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class AlbumDetailActivity : BaseActivity<ActivityAlbumDetailBinding>() {

    val albumViewModel: AlbumDetailViewModel by viewModels()
    /**
     * Null when the extra is missing, in which case onInitView requests nothing.
     */
    private val albumId: String? by lazy {
        intent.getStringExtra("key_album_id")
    }
    val workAdapter = AlbumDetailWorkAdapter()
    val adapter get() = workAdapter

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun isAiMusicActivity() = true

    override fun createBinding(): ActivityAlbumDetailBinding {
        return ActivityAlbumDetailBinding.inflate(layoutInflater)
    }

    override fun onInitData(instanceState: Bundle?) {
        binding.viewStatusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        // Starts fully transparent to match the expanded header before any scroll.
        binding.viewStatusBar.alpha = 0f
        binding.toolbar.onSafeClick { finish() }
        binding.titleBar.setRightIcon(R.drawable.icon_more) {
            // Until albumInfo has a value the tap does nothing; the editor is given the inner
            // album model under "key_album_model".
            albumViewModel.albumInfo.value?.let { album ->
                startActivity(Intent(this, AlbumEditActivity::class.java).putExtra("key_album_model", album.album))
            }
        }

        // 随折叠程度渐显状态栏背景
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (appBarLayout.totalScrollRange > 0) {
                // verticalOffset runs from 0 down to -totalScrollRange, so an offset of -150 over
                // a range of 300 gives alpha 0.5. The guard avoids dividing by zero when the
                // header cannot collapse.
                binding.viewStatusBar.alpha = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
            }
        })

        binding.refreshRecyclerView.recyclerView.adapter = workAdapter
        binding.tvManage.setOnClickListener {
            // Launched without extras, so the picker starts with an empty preselection.
            startActivity(Intent(this, AlbumSelectWorkActivity::class.java))
        }
        workAdapter.setOnItemClickListener { _, _, _ ->
            // 处理专辑作品点击事件
        }
    }

    override fun onInitView() {
        // The observer is added after the request is made; LiveData still hands a newly registered
        // observer its latest value, so an early result is not lost.
        albumId?.let { albumViewModel.getAlbumInfo(it) }
        albumViewModel.albumInfo.observe(this) { album ->
            binding.tvTitle.text = album?.album?.title
            // Title bar, header, work count and the work list
            DispatchLambda(this, 3).invoke(album)
        }
    }

}
