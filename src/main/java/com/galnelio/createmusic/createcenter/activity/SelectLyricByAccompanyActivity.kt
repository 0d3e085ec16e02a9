/*
 * Pages through the lyrics recommended for one accompaniment. start puts the AccompanyModel into
 * the intent, and onInitView shows it in the header and builds a ViewPager2 adapter over the
 * lyrics list. loadData requests the first page of recommendations and replaces the list on
 * success. The lyric getter reads whichever page is current, so the button listeners see the page
 * on screen when clicked.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.fragment.SelectLyricItemFragment
import com.galnelio.createmusic.databinding.ActivitySelectLyricByAccompanyBinding
import com.galnelio.createmusic.lyric.model.LyricRecommendModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

/**
 * Lyric choice for an accompaniment without a lyric: the lyrics recommended for it
 * (lyric/getRecLyricList) are paged; the page on screen is the lyric sung with "用这首歌词唱"
 * (SelectLyricClickListener 0); the other buttons sing without a lyric (1) or compose (2).
 */
class SelectLyricByAccompanyActivity : BaseActivity<ActivitySelectLyricByAccompanyBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context, accompany: AccompanyModel?) {
            context.startActivity(Intent(context, SelectLyricByAccompanyActivity::class.java).putExtra("key_accompany", accompany))
        }

        @JvmStatic
        fun launch(context: Context, accompany: AccompanyModel?) = start(context, accompany)
    }

    /**
     * Read lazily from the serializable extra. When the caller passed none, the header is not set
     * and loadData sends no request.
     */
    val accompany by lazy { intent.getSerializableExtra("key_accompany") as AccompanyModel? }
    /**
     * Shared by the pager adapter and the lyric getter. It is only replaced as a whole, in
     * onSuccess.
     */
    private val lyrics = ArrayList<LyricRecommendModel>()

    /** The lyric of the page on screen; null until the list arrives. */
    val lyric: LyricModel?
        get() = lyrics.getOrNull(binding.viewPager.currentItem)?.lyric

    override fun createBinding(): ViewBinding = ActivitySelectLyricByAccompanyBinding.inflate(layoutInflater)

    override fun onInitView() {
        binding.titleBar.setTitle("选择歌词")
        accompany?.let { binding.headerView.setAccompany(it) }
        // Pages are counted from the lyrics list at call time, so the pager shows nothing until
        // the list arrives.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = lyrics.size

            override fun createFragment(position: Int): Fragment = SelectLyricItemFragment().apply {
                // Each page gets its recommendation as a serialized argument, so the fragment can
                // be rebuilt from its arguments.
                arguments = Bundle().apply { putSerializable("key_lyric", lyrics[position]) }
            }
        }
        binding.textFreeSing.setOnClickListener(SelectLyricClickListener(this, 0))
        binding.textCreateSing.setOnClickListener(SelectLyricClickListener(this, 1))
        binding.textCreateMusic.setOnClickListener(SelectLyricClickListener(this, 2))
    }

    override fun loadData() {
        // With no accompaniment id, nothing is requested and the pager stays empty.
        val accompanyId = accompany?.id ?: return
        // Only page 1 is requested, and no further pages are loaded here.
        ApiUtil.getLyricApi().getRecLyricList(accompanyId, 1).observe(this, BaseObserver(object :
            BaseObserverCallBack<ApiResponse<BaseListModel<LyricRecommendModel>>>() {
            override fun onSuccess(data: ApiResponse<BaseListModel<LyricRecommendModel>>) {
                // Clear and then add: a missing or empty list leaves zero pages, and lyric then
                // returns null.
                lyrics.clear()
                data.data?.list?.let { lyrics.addAll(it) }
                binding.viewPager.adapter?.notifyDataSetChanged()
            }
        }))
    }

    override fun onPause() {
        super.onPause()
        // Playback in the header view pauses when the screen leaves the foreground.
        binding.headerView.exoPlayer?.pausePlayback()
    }
}
