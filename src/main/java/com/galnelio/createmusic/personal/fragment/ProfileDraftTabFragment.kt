/*
 * Builds a TabLayout over a ViewPager2 in code. tabItems is the single list that both the pager
 * adapter and the tab titles follow. tabCounts, sunoEmpty and tabType are the inputs that
 * buildTabTypes reads. They are fed by ProfileTabCountObserver, which takes sticky counts from
 * LiveEventBus, and by ProfileDraftTabListener, which takes the "profile_draft_show_ai_history"
 * fragment result. A rebuild replaces tabItems, refreshes the adapter and recreates the
 * TabLayoutMediator, then jumps to any requested tab.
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
import com.galnelio.createmusic.personal.event.ProfileDraftTabCountEvent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.launch

/**
 * The profile's 草稿 tab (own profile only): AI music history and the local work, lyric and song
 * drafts; a type shows when it has drafts (AI history also when asked for), counts from
 * ProfileDraftTabCountEvent.
 */
class ProfileDraftTabFragment : BaseFragment<ViewBinding>() {

    /**
     * Declaration order is tab order, because buildTabTypes filters values() without re-sorting.
     */
    enum class TabType(val title: String) { SUNO("AI音乐"), WORK("作品"), LYRIC("歌词"), SONG("歌曲") }

    /**
     * title is what the tab shows, with the count added when it is above zero.
     */
    class TabItem(val type: TabType, val title: String)

    class TabCounts(val sunoWorkCount: Int, val workCount: Int, val lyricCount: Int, val songCount: Int)

    /**
     * Starts with the AI tab alone, so the pager has one page before any count arrives.
     */
    var tabItems: List<TabItem> = listOf(TabItem(TabType.SUNO, TabType.SUNO.title))
    var tabCounts: TabCounts? = null
    // Set when AI history is asked for while it is empty, so its tab is still shown
    var sunoEmpty = false
    /**
     * Pending jump target. While it is set it also keeps the AI tab listed, and notifyTabsChanged
     * clears it once the target is among the tabs.
     */
    var tabType: TabType? = null

    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager2
    /**
     * Recreated on every rebuild. It is nullable so that onDestroyView can drop it.
     */
    var mediator: TabLayoutMediator? = null

    /**
     * The views are built in code; the ViewBinding only hands back the root.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val root = LinearLayout(inflater.context)
        root.orientation = LinearLayout.VERTICAL
        tabLayout = TabLayout(inflater.context)
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        viewPager = ViewPager2(inflater.context)
        root.addView(tabLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // A height of 0 with weight 1 lets the pager fill whatever the tab strip leaves.
        root.addView(viewPager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return ViewBinding { root }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // The adapter is tied to viewLifecycleOwner's lifecycle, so its child fragments follow the
        // view rather than the fragment.
        viewPager.adapter = ProfileDraftPagerAdapter(this, childFragmentManager, viewLifecycleOwner.lifecycle)
        mediator = TabLayoutMediator(tabLayout, viewPager, ProfileDraftTabListener(this))
        mediator?.attach()
        // Scoped to viewLifecycleOwner, so the listener goes away with the view.
        parentFragmentManager.setFragmentResultListener("profile_draft_show_ai_history", viewLifecycleOwner, ProfileDraftTabListener(this))
        // observeSticky replays the last count event, so a recreated view gets its counts straight
        // away.
        LiveEventBus.get<Any>(ProfileDraftTabCountEvent::class.java.name).observeSticky(viewLifecycleOwner, ProfileTabCountObserver(this, 0))
    }

    fun updateTabs() {
        // Runs in the view's lifecycle scope, so the delayed rebuild is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch { rebuildTabsAfterDelay() }
    }

    fun countOf(type: TabType): Int {
        // Every count is 0 until the first counts event arrives.
        val counts = tabCounts ?: return 0
        return when (type) {
            TabType.SUNO -> counts.sunoWorkCount
            TabType.WORK -> counts.workCount
            TabType.LYRIC -> counts.lyricCount
            TabType.SONG -> counts.songCount
        }
    }

    fun titleOf(type: TabType): String {
        val count = countOf(type)
        // With 3 lyric drafts the title is "歌词 3"; with 0 it is just "歌词".
        return if (count > 0) "${type.title} $count" else type.title
    }

    fun buildTabTypes(): List<TabType> {
        // Counts (0, 2, 0, 1) with sunoEmpty false and tabType null give [WORK, SONG]. With all
        // counts at 0 the filter is empty, and the fallback gives [SUNO].
        val types = TabType.values().filter { countOf(it) > 0 || (it == TabType.SUNO && (sunoEmpty || tabType == TabType.SUNO)) }
        return types.ifEmpty { listOf(TabType.SUNO) }
    }

    /**
     * Only renames the tabs already shown. The set of tabs stays the same, so a count that drops
     * to zero keeps its tab until the next rebuild.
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
        // If the wanted type is not among the tabs, tabType stays set, so a later rebuild can
        // still make the jump.
        val index = tabItems.indexOfFirst { it.type == wanted }
        if (index >= 0) {
            tabType = null
            // false jumps straight to the page without the smooth scroll.
            viewPager.setCurrentItem(index, false)
        }
    }

    fun rebuildTabs(types: List<TabType>, tabLayout: TabLayout) {
        tabItems = types.map { TabItem(it, titleOf(it)) }
        // The mediator is detached before the adapter changes and a new one is attached
        // afterwards. attach fills the TabLayout again from the new page count, and the jump runs
        // last because its index depends on the new tabItems.
        mediator?.detach()
        viewPager.adapter?.notifyDataSetChanged()
        mediator = TabLayoutMediator(tabLayout, viewPager, ProfileDraftTabListener(this))
        mediator?.attach()
        notifyTabsChanged()
    }

    override fun onDestroyView() {
        // The mediator and adapter are released before super so that the TabLayout and pager stop
        // referring to this view's fragments.
        mediator?.detach()
        mediator = null
        viewPager.adapter = null
        super.onDestroyView()
    }
}
