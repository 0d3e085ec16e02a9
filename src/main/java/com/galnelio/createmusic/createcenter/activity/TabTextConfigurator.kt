/*
 * Sets each tab's title from the item at the same position. With callbackType 0 it uses a
 * MusicScoreProductModel's subTitle and leaves the title null when the position is out of range.
 * With any other value it uses a LyricThemeModel's text and throws when the position is out of
 * range.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.createcenter.model.MusicScoreProductModel
import com.galnelio.createmusic.home.model.LyricThemeModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TabTextConfigurator(private val items: List<*>,
                          private val callbackType: Int
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (callbackType) {
            0 -> {
                val item = items.getOrNull(position) as MusicScoreProductModel?
                tab.text = item?.subTitle
            }
            else -> {
                val item = items[position] as LyricThemeModel
                tab.text = item.text
            }
        }
    }
}
