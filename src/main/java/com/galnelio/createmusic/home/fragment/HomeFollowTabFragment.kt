/*
 * Hosts three follow feeds in a ViewPager2 with matching tabs, and keeps per-tab badges in step
 * with follow versions. A sticky FollowVersionEvent subscription delivers the versions. Selecting
 * a page stores that tab's version in CTMPreference and drops its badge. Once every stored version
 * has caught up, HideFollowRedPoint is posted for the home title.
 */
package com.galnelio.createmusic.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.fragment.CommonLyricListFragment
import com.galnelio.createmusic.common.fragment.CommonSongListFragment
import com.galnelio.createmusic.common.fragment.CommonWorkListWithMiniPlayerFragment
import com.galnelio.createmusic.common.fragment.FragmentEventObserver
import com.galnelio.createmusic.home.activity.DelegatingClickListener
import com.galnelio.createmusic.im.ctmim.event.FollowVersionEvent
import com.galnelio.createmusic.im.ctmim.event.HideFollowRedPoint
import com.galnelio.createmusic.utils.CTMPreference
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 关注：作品，作词，作曲 feeds of the followed users. A tab shows a badge while the server's follow
 * version for it is newer than the one stored when that tab was last opened.
 */
class HomeFollowTabFragment : Fragment() {

    /**
     * The order must match the fragments list and positions 0, 1 and 2 in markTabSeen.
     */
    val tabTitles = arrayOf("作品", "作词", "作曲")

    /** The latest follow versions; stored per tab when that tab is shown. */
    var followVersionEvent: FollowVersionEvent? = null

    /**
     * Set in onViewCreated; calling setTabBadge before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager2

    /** Work (type 2), lyric (type 14) and song (type 14) follow lists, in tab order. */
    val fragments = arrayListOf<Fragment>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_select_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment can outlive its view, so the list is emptied first; otherwise a second view
        // would give six pages instead of three.
        fragments.clear()
        fragments.add(CommonWorkListWithMiniPlayerFragment.newInstance(2, ""))
        fragments.add(CommonLyricListFragment().apply { arguments = Bundle().apply { putInt("key_type", 14) } })
        fragments.add(CommonSongListFragment().apply { arguments = Bundle().apply { putInt("key_type", 14) } })

        tabLayout = view.findViewById(R.id.tabLayout)
        viewPager = view.findViewById(R.id.viewPager)
        // With three pages, a limit of 2 keeps every page created from any position.
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size
            // Returns the instances built above instead of making new ones.
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        TabLayoutMediator(tabLayout, viewPager, DelegatingClickListener(this, 1)).attach()
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                markTabSeen(position)
            }
        })

        // Sticky, so the last FollowVersionEvent posted before this view existed is still
        // delivered; the subscription ends with the view's lifecycle.
        @Suppress("UNCHECKED_CAST")
        LiveEventBus.get(FollowVersionEvent::class.java)
            .observeSticky(viewLifecycleOwner, FragmentEventObserver(this, 2) as Observer<FollowVersionEvent>)
    }

    fun setTabBadge(index: Int, show: Boolean) {
        // An index outside the tab range gives null and does nothing.
        val tab = tabLayout.getTabAt(index) ?: return
        if (show) {
            tab.orCreateBadge.isVisible = true
        } else {
            tab.removeBadge()
        }
    }

    /**
     * Stores the shown tab's version, so its badge stays off until the version grows again; once
     * no tab is newer, the home title's red point is hidden.
     */
    private fun markTabSeen(position: Int) {
        // Until a version event is held there is nothing to compare, so no preference or badge
        // changes.
        val event = followVersionEvent ?: return
        when (position) {
            0 -> CTMPreference.putInt2("key_follow_work_version", event.followWorkVersion)
            1 -> CTMPreference.putInt2("key_follow_lyric_version", event.followLyricVersion)
            2 -> CTMPreference.putInt2("key_follow_song_version", event.followSongVersion)
        }
        setTabBadge(position, false)
        // A preference never written reads as 0. For example, versions 5, 3 and 7 against stored
        // 5, 3 and 6 keep the red point, since 7 > 6; after the song tab is opened, 7 is stored
        // and the post follows.
        if (event.followWorkVersion <= CTMPreference.getInt2("key_follow_work_version", 0)
            && event.followLyricVersion <= CTMPreference.getInt2("key_follow_lyric_version", 0)
            && event.followSongVersion <= CTMPreference.getInt2("key_follow_song_version", 0)
        ) {
            LiveEventBus.get(HideFollowRedPoint::class.java).post(HideFollowRedPoint())
        }
    }
}
