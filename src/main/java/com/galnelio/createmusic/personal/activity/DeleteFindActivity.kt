/*
 * Hosts four tabs of the user's own lists, with an AI generation history first and then works,
 * lyrics and songs. Other code opens it through the companion's startActivity with any Context. A
 * plain BaseViewModel is used, since the pages hold their own logic. tabTitles supplies the labels
 * by position, and the adapter builds the matching fragment for each index.
 */
package com.galnelio.createmusic.personal.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.fragment.CommonMyselfLyricListFragment
import com.galnelio.createmusic.common.fragment.CommonMyselfSongListFragment
import com.galnelio.createmusic.common.fragment.CommonMyselfWorkListFragment
import com.galnelio.createmusic.databinding.ActivityDeleteFindBinding
import com.galnelio.createmusic.personal.fragment.DeleteFindSunoWorkListFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class DeleteFindActivity : BaseActivity<ActivityDeleteFindBinding,BaseViewModel>() {

    companion object {
        @JvmField
        val tabTitles = arrayOf("AI生成历史", "作品", "作词", "作曲");

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, DeleteFindActivity::class.java))
        }
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java;
    }

    override fun initView() {
        val listTitleData: ArrayList<Fragment> = ArrayList<Fragment>()
        listTitleData.add(DeleteFindSunoWorkListFragment())
        listTitleData.add(CommonMyselfWorkListFragment.newInstance(3))

        val lyricList = CommonMyselfLyricListFragment()
        val lyricArgs = Bundle()
        lyricArgs.putInt("key_type", 1)
        lyricList.setArguments(lyricArgs)
        listTitleData.add(lyricList)

        val songList = CommonMyselfSongListFragment()
        val songArgs = Bundle()
        songArgs.putInt("key_type", 1)
        songList.setArguments(songArgs)
        listTitleData.add(songList)

        // createFragment builds a fresh fragment for each position, matching the list above
        // in type and arguments.
        val adapter: FragmentStateAdapter = object : FragmentStateAdapter(this) {
            // The count comes from the four-entry list, so positions run 0 to 3, matching the four
            // titles.
            override fun getItemCount(): Int = listTitleData.size
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> DeleteFindSunoWorkListFragment()
                1 -> CommonMyselfWorkListFragment.newInstance(3)
                // Lyric and song pages get the same "key_type" 1 argument through apply as the
                // list entries get through setArguments.
                2 -> CommonMyselfLyricListFragment().apply { arguments = Bundle().apply { putInt("key_type", 1) } }
                else -> CommonMyselfSongListFragment().apply { arguments = Bundle().apply { putInt("key_type", 1) } }
            }
        }
        binding.viewPager.adapter = adapter

        // The tab is asserted non-null, and position indexes tabTitles, so the title count must
        // not drop below the page count.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab?, position: Int ->
                tab!!.text = tabTitles[position] }).attach()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityDeleteFindBinding {
        return ActivityDeleteFindBinding.inflate(inflater)
    }

}
