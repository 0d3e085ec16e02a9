/*
 * Carries an on or off flag for in-ear monitors as a bus event.
 */
package com.galnelio.createmusic.work.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class InEarMonitorsEvent(val isOpen: Boolean): LiveEvent
