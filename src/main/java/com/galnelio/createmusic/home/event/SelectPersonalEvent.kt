/*
 * Bus event carrying a tab value, with one named value defined in the companion.
 */
package com.galnelio.createmusic.home.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class SelectPersonalEvent(val tab: Int) : LiveEvent {
    companion object {
        const val PERSONAL_TAB_AI_HISTORY = 0x0b
    }
}
