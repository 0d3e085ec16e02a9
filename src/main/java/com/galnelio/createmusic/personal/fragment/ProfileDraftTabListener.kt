/*
 * Switches the draft tabs to SUNO when a fragment result arrives, and supplies each tab's title
 * from the fragment's tabItems.
 */
package com.galnelio.createmusic.personal.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class ProfileDraftTabListener(val fragment: ProfileDraftTabFragment) : FragmentResultListener,
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.tabType = ProfileDraftTabFragment.TabType.SUNO
        // If counts have not arrived yet, the null count is read as 0, so the SUNO tab is marked
        // empty.
        fragment.sunoEmpty = (fragment.tabCounts?.sunoWorkCount ?: 0) == 0

        fragment.updateTabs()
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.tabItems[position].title
    }

}
