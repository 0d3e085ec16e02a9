/*
 * Bus event carrying a tab index and an optional publish type that defaults to null.
 */
package com.galnelio.createmusic.home.event

import com.jeremyliao.liveeventbus.core.LiveEvent

data class HomeTabSelectEvent(
    val tabIndex: Int,
    val publishType: String? = null
) : LiveEvent {
}
