/*
 * Sends clicks on search-history text and on suggestion hints to activity.search with the clicked
 * string, and gives each tab in the results the matching entry from activity.tabTitles.
 */
package com.galnelio.createmusic.home.activity

import com.galnelio.createmusic.home.adapter.SearchHintAdapter
import com.galnelio.createmusic.home.view.SearchHistoryView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class SearchAllClickListener(val activity: SearchAllActivity) : SearchHistoryView.OnClickTextListener, TabLayoutMediator.TabConfigurationStrategy, SearchHintAdapter.OnClickHintListener {
    override fun onTextClick(text: String?) {
        val i: Int = SearchAllActivity.VISIBLE
        // The !! operator means a null text throws NullPointerException instead of running a
        // search.
        activity.search(text!!)
    }

    override fun onHintClick(hint: String?) {
        val i: Int = SearchAllActivity.VISIBLE
        activity.search(hint!!)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val i: Int = SearchAllActivity.VISIBLE
        tab.text = activity.tabTitles[position]
    }
}
