/*
 * A LiveEventBus event with no data; its type alone is the signal.
 */
package com.galnelio.createmusic.im.ctmim.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class HideFollowRedPoint : LiveEvent
