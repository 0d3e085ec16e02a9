/*
 * After a 16 ms delay, refreshes the work tabs in place when the recomputed tab types equal the
 * current ones, and otherwise rebuilds them.
 */
package com.galnelio.createmusic.personal.fragment

import kotlinx.coroutines.delay

internal suspend fun ProfileWorkTabFragment.rebuildTabsAfterDelay() {
    delay(16)
    val newTabTypes = buildTabTypes()
    val currentTabTypes = tabItems.map { it.type }
    if (newTabTypes == currentTabTypes) {
        refreshTabs(tabLayout)
        notifyTabsChanged()
    } else {
        rebuildTabs(newTabTypes, tabLayout)
    }
}
