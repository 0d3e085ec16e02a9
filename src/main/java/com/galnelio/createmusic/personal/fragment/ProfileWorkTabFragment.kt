/*
 * Builds a TabLayout over a ViewPager2 for one user's published content. tabItems drives both the
 * pager adapter and the tab titles. Counts come through ProfileTabCountObserver on a LiveEventBus
 * key made from the userId. A "profile_show_published_work" fragment result goes to
 * WorkTabListener. updateTabs and refresh schedule a delayed rebuild. The rebuild swaps tabItems,
 * recreates the mediator and then jumps to any requested tab.
 */
package com.galnelio.createmusic.personal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.personal.event.ProfileWorkTabCountEvent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.launch

/**
 * The profile's 作品 tab: sub tabs for works, lyrics, songs and accompaniments, each shown only
 * when the user has some (works always when nothing else), from ProfileWorkTabCountEvent.
 */
class ProfileWorkTabFragment : BaseFragment<ViewBinding>() {

    /**
     * Declaration order is tab order, because buildTabTypes filters values() without re-sorting.
     */
    enum class TabType(val title: String) { WORK("作品"), LYRIC("歌词"), SONG("歌曲"), ACCOMPANY("伴奏") }

    class TabItem(val type: TabType, val title: String)

    /**
     * Resolved on first use by FragmentArgSupplier with selector 2 and cast to String; a null
     * result makes the cast throw.
     */
    val userId: String by lazy { FragmentArgSupplier(this, 2).invoke() as String }

    /**
     * Starts with the works tab alone, so the pager has a page before any count arrives.
     */
    var tabItems: List<TabItem> = listOf(TabItem(TabType.WORK, TabType.WORK.title))
    var tabCountEvent: ProfileWorkTabCountEvent? = null
    // Set when the work tab is asked for while the user has no works, so it is still shown
    var isWorkEmpty = false
    /**
     * Pending jump target, cleared once notifyTabsChanged finds it. Unlike the draft tabs, it does
     * not keep WORK listed by itself.
     */
    var tabType: TabType? = null

    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager2
    /**
     * Recreated on every rebuild; nullable so onDestroyView can release it.
     */
    var mediator: TabLayoutMediator? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val root = LinearLayout(inflater.context)
        root.orientation = LinearLayout.VERTICAL
        tabLayout = TabLayout(inflater.context)
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        viewPager = ViewPager2(inflater.context)
        root.addView(tabLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // A height of 0 with weight 1 lets the pager fill the space below the tab strip.
        root.addView(viewPager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return ViewBinding { root }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // The adapter follows viewLifecycleOwner's lifecycle, so child pages live and die with the
        // view.
        viewPager.adapter = ProfileWorkPagerAdapter(this, childFragmentManager, viewLifecycleOwner.lifecycle)
        mediator = TabLayoutMediator(tabLayout, viewPager, WorkTabListener(this))
        mediator?.attach()
        // Scoped to the view's lifecycle, so the result listener is removed together with the
        // view.
        parentFragmentManager.setFragmentResultListener("profile_show_published_work", viewLifecycleOwner, WorkTabListener(this))
        // Keyed per user, so each profile's fragment sees only its own counts. The sticky replay
        // hands over the latest event as soon as the view observes.
        LiveEventBus.get<Any>("profile_work_tab_counts:$userId").observeSticky(viewLifecycleOwner, ProfileTabCountObserver(this, 1))
    }

    fun updateTabs() {
        // Launched in the view's lifecycle scope, so a rebuild still waiting is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { rebuildTabsAfterDelay() }
    }

    fun refresh() {
        // Public entry point for the same delayed rebuild.
        updateTabs()
    }

    fun countOf(type: TabType): Int {
        // Every count reads 0 until the first counts event arrives.
        val counts = tabCountEvent ?: return 0
        return when (type) {
            TabType.WORK -> counts.workCount
            TabType.LYRIC -> counts.lyricCount
            TabType.SONG -> counts.songCount
            TabType.ACCOMPANY -> counts.accompany
        }
    }

    fun titleOf(type: TabType): String {
        val count = countOf(type)
        // With 5 accompaniments the title is "伴奏 5"; with 0 it is the bare "伴奏".
        return if (count > 0) "${type.title} $count" else type.title
    }

    fun buildTabTypes(): List<TabType> {
        // Counts work 0, lyric 2, song 0, accompany 5 give [LYRIC, ACCOMPANY]. The same counts
        // with isWorkEmpty true give [WORK, LYRIC, ACCOMPANY]. All zeros give the fallback [WORK].
        val types = TabType.values().filter { countOf(it) > 0 || (it == TabType.WORK && isWorkEmpty) }
        return types.ifEmpty { listOf(TabType.WORK) }
    }

    /**
     * Renames the existing tabs only. A type whose count changes between zero and non-zero keeps
     * or lacks its tab until the next rebuild.
     */
    fun refreshTabs(tabLayout: TabLayout) {
        tabItems = tabItems.map { TabItem(it.type, titleOf(it.type)) }
        tabItems.forEachIndexed { index, item -> tabLayout.getTabAt(index)?.text = item.title }
    }

    /**
     * Moves to the requested tab type, once, when it is among the tabs.
     */
    fun notifyTabsChanged() {
        val wanted = tabType ?: return
        // If the type is missing, tabType stays set, so a later rebuild can still make the jump.
        val index = tabItems.indexOfFirst { it.type == wanted }
        if (index >= 0) {
            tabType = null
            viewPager.setCurrentItem(index, false)
        }
    }

    fun rebuildTabs(types: List<TabType>, tabLayout: TabLayout) {
        tabItems = types.map { TabItem(it, titleOf(it)) }
        // Detached before the adapter is told about the change and re-attached afterwards, so the
        // TabLayout is filled again from the new page count. The jump runs last because it
        // searches the new tabItems.
        mediator?.detach()
        viewPager.adapter?.notifyDataSetChanged()
        mediator = TabLayoutMediator(tabLayout, viewPager, WorkTabListener(this))
        mediator?.attach()
        notifyTabsChanged()
    }

    override fun onDestroyView() {
        // The mediator and adapter are released before super, so the tab strip and pager do not
        // hold on to this view's fragments.
        mediator?.detach()
        mediator = null
        viewPager.adapter = null
        super.onDestroyView()
    }

    companion object {
        /**
         * The id goes into the arguments so that it survives recreation of the fragment.
         */
        fun newInstance(userId: String): ProfileWorkTabFragment {
            val fragment = ProfileWorkTabFragment()
            fragment.arguments = Bundle().apply { putString("key_user_id", userId) }
            return fragment
        }
    }
}
