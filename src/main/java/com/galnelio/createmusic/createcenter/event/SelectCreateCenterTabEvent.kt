/*
 * Event that names a main tab and an optional sub-tab as plain strings, which are matched against
 * the constants below.
 */
package com.galnelio.createmusic.createcenter.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Notify CreateCenterFragment to switch tab and optional sub-tab.
 */
data class SelectCreateCenterTabEvent(
    val mainTab: String? = null,
    val subTab: String? = null
) : LiveEvent {
    /**
     * Main-tab values go in mainTab and sub-tab values in subTab, and a null leaves either one
     * unset.
     */
    companion object {
        const val TAB_MV = "mv"
        const val TAB_PROFESSIONAL = "professional"
        const val TAB_AI_MUSIC = "ai_music"

        const val SUB_TAB_LYRIC = "lyric"
        const val SUB_TAB_CHAT = "chat"
        const val SUB_TAB_PICTURE = "picture"
        const val SUB_TAB_NEW_YEAR = "new_year"
    }
}
