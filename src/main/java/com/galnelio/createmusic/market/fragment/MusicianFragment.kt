/*
 * Hosts the musician section: onInitView starts loading the user's musicians through a
 * fragment-scoped view model and passes each observed value to FragmentDataObserver with this
 * fragment and index 0. The fragments list is public because MusicianPagerAdapter reads its size
 * and entries as its pager pages.
 */
package com.galnelio.createmusic.market.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.databinding.FragmentMusicianBinding
import com.galnelio.createmusic.market.viewmodel.MusicianViewModel

class MusicianFragment : BaseFragment<FragmentMusicianBinding>() {
    companion object {
        //音乐人栏目显示的数据
        @JvmStatic
        val musicianPlatforms = arrayOf(
            "抖音音乐人",
            "腾讯音乐人",
            "网易音乐人"
        )
    }

    /**
     * Created lazily on first use and scoped to this fragment, so it is retained with this
     * fragment rather than with the activity.
     */
    private val viewModel by viewModels<MusicianViewModel>()
    /**
     * The order of this list is the page order that MusicianPagerAdapter shows.
     */
    val fragments = arrayListOf<Fragment>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMusicianBinding {
        return FragmentMusicianBinding.inflate(inflater)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
    }

    override fun onInitView() {
        viewModel.loadUserMusicians()
        // Each emission rebuilds the Douyin, QQ and NetEase pages for the user's certifications.
        viewModel.userMusicians.observe(this) { FragmentDataObserver(this, 0)(it) }
    }

}
