/*
 * Shows a ranked list of users for one rank type that the launching intent supplies. start puts
 * the type into the intent. initData reads it into the view model, picks the title and hands the
 * adapter to a list helper that loads the data. initViewModel then loads each value the view
 * model's state emits as an image and shows a blurred copy as the header background.
 */
package com.galnelio.createmusic.home.fragment

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.databinding.ActivityHomeRankUserBinding
import com.galnelio.createmusic.home.adapter.HomeRankUserAdapter
import com.galnelio.createmusic.home.viewmodel.HomeRankUserViewModel
import com.galnelio.createmusic.utils.StatusBarUtil

class HomeRankUserListActivity : BaseActivity<ActivityHomeRankUserBinding, HomeRankUserViewModel>() {

    companion object {
        /**
         * Only the four types matched in initData set a title. Any other string still opens the
         * screen, with the title left as the layout gives it.
         */
        fun start(context: Context, rankType: String) {
            Intent(context, HomeRankUserListActivity::class.java).also {
                it.putExtra("key_rank_type", rankType)
                context.startActivity(it)
            }
        }
    }

    /**
     * Assigned in initData, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: HomeRankUserAdapter

    val immersiveEnabled: Boolean = true

    override fun getViewModelClass(): Class<HomeRankUserViewModel> {
        return HomeRankUserViewModel::class.java
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityHomeRankUserBinding {
        return ActivityHomeRankUserBinding.inflate(inflater)
    }

    override fun initData() {

        // Sizes the spacer view to the status bar height, so the content below starts under it.
        binding.viewStatusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        // Null when the activity was started without the extra; the title switch below is then
        // skipped.
        viewModel.rankType = intent.getStringExtra("key_rank_type")

        viewModel.rankType?.let {
            when(it) {
                "sunoWork" -> binding.viewTitleBar.setTitle("AI音乐人榜")
                "song" -> binding.viewTitleBar.setTitle("作曲人榜")
                "work" -> binding.viewTitleBar.setTitle("歌手榜")
                "lyric" -> binding.viewTitleBar.setTitle("作词人榜")
            }
        }
        adapter = HomeRankUserAdapter()
        binding.refreshRecyclerView.recyclerView.adapter = adapter
        // The helper is held only in this local variable, and refreshData starts the first load.
        val listHelper = BasicListHelper(binding.refreshRecyclerView, adapter, this, viewModel)
        listHelper.refreshData()
    }

    override fun initViewModel() {
        // Blurred background from the loaded image
        viewModel.state.observe(this) {
            // RankBlurTarget receives the bitmap and writes a blurred copy into imgBg, and each
            // new state value starts another load.
            Glide.with(this).asBitmap().load(it).into(RankBlurTarget(this))
        }
    }

    override fun isStatusBarDark(): Boolean {
        return immersiveEnabled
    }
}
