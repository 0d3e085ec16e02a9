/*
 * Supplies tab titles from ProfileWorkTabFragment.tabItems to a TabLayoutMediator, and on any
 * fragment result switches that fragment to the WORK tab type and refreshes it.
 */
package com.galnelio.createmusic.personal.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class WorkTabListener(val fragment: ProfileWorkTabFragment) : FragmentResultListener, TabLayoutMediator.TabConfigurationStrategy {
  override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
      tab.setText((fragment.tabItems.get(position) as ProfileWorkTabFragment.TabItem).title)
  }

  override fun onFragmentResult(requestKey: String, result: Bundle) {
      // With no count event received yet the work count is taken as 0, so isWorkEmpty becomes
      // true; a workCount of 3 makes it false.
      fragment.isWorkEmpty = (if (fragment.tabCountEvent != null) fragment.tabCountEvent!!.workCount else 0) <= 0
      fragment.tabType = ProfileWorkTabFragment.TabType.WORK
      fragment.refresh()
  }
}
