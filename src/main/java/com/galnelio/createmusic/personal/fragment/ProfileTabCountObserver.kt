/*
 * Feeds tab count events into a profile tab fragment and refreshes its tabs. kind must match the
 * fragment type, because each branch casts both the event and the fragment.
 */
package com.galnelio.createmusic.personal.fragment

import androidx.lifecycle.Observer
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.personal.event.ProfileDraftTabCountEvent
import com.galnelio.createmusic.personal.event.ProfileWorkTabCountEvent

// kind 0 observes draft tab counts, any other value observes work tab counts
class ProfileTabCountObserver(val fragment: BaseFragment<*>, val kind: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        if (kind == 0) {
            val count = (value as ProfileDraftTabCountEvent)
            (fragment as ProfileDraftTabFragment).apply {
                tabCounts = ProfileDraftTabFragment.TabCounts(
                    sunoWorkCount = count.sunoWorkCount,
                    workCount = count.workCount,
                    lyricCount = count.lyricCount,
                    songCount = count.songCount
                )
                // sunoEmpty is only cleared here, never set back to true; ProfileDraftTabListener
                // is where it can become true.
                if (count.sunoWorkCount > 0) {
                    sunoEmpty = false
                }
                updateTabs()
            }
        } else {
            val count = (value as ProfileWorkTabCountEvent)
            // Events carrying another userId are ignored, so the fragment only shows its own
            // user's counts.
            if (count.userId == (fragment as ProfileWorkTabFragment).userId) {
                fragment.tabCountEvent = count
                // As with sunoEmpty, this observer only ever clears isWorkEmpty.
                if (count.workCount > 0) {
                    fragment.isWorkEmpty = false
                }
                fragment.updateTabs()
            }
        }
    }
}
