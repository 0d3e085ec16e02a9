/*
 * Opens the ranking screen for one home rank entry, with the target fixed by rankType at
 * construction: 0 to 2 show a titled rank list fragment inside CommonFragmentActivity, 3 to 6 open
 * the user ranking with a type string, 7 opens the work rank rules page and any other value opens
 * the user rank rules page.
 */
package com.galnelio.createmusic.home.fragment

import android.os.Bundle
import android.view.View
import com.galnelio.createmusic.base.WebActivity
import com.galnelio.createmusic.common.activity.CommonFragmentActivity

class HomeRankClickListener(
    private val fragment: HomeRankFragment,
    private val rankType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (rankType) {
            0 -> {
                // The list fragment is handed over by class name with a bundle asking for a shown
                // title; the three list branches differ only in title text and fragment class.
                val bundle = Bundle()
                bundle.putBoolean("key_is_show_title", true)
                bundle.putString("key_title", "作品榜")
                CommonFragmentActivity.start(fragment.requireContext(), RankWorkListFragment::class.java.name, bundle)
            }
            1 -> {
                val bundle = Bundle()
                bundle.putBoolean("key_is_show_title", true)
                bundle.putString("key_title", "作词榜")
                CommonFragmentActivity.start(fragment.requireContext(), RankLyricListFragment::class.java.name, bundle)
            }
            2 -> {
                val bundle = Bundle()
                bundle.putBoolean("key_is_show_title", true)
                bundle.putString("key_title", "作曲榜")
                CommonFragmentActivity.start(fragment.requireContext(), RankSongListFragment::class.java.name, bundle)
            }
            3 -> HomeRankUserListActivity.start(fragment.requireContext(), "work")
            4 -> HomeRankUserListActivity.start(fragment.requireContext(), "lyric")
            5 -> HomeRankUserListActivity.start(fragment.requireContext(), "song")
            6 -> HomeRankUserListActivity.start(fragment.requireContext(), "sunoWork")
            7 -> WebActivity.launch(fragment.requireContext(), "https://www.app.example/rankRule")
            else -> WebActivity.launch(fragment.requireContext(), "https://www.app.example/userRankRule")
        }
    }
}
