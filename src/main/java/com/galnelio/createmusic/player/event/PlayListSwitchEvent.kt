/*
 * Carries the id of the work to show after the play list switches.
 */
package com.galnelio.createmusic.player.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class PlayListSwitchEvent(val id: String) : LiveEvent
