/*
 * Has the same Long payload as the playback seek event, but a separate type, so subscribers
 * differ.
 */
package com.galnelio.createmusic.common.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class CommonAccompanyPlayUiSeekToEvent(val ms: Long) : LiveEvent
