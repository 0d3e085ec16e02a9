package com.galnelio.createmusic.lyric.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * A lyric hint (rhyme or continuation) picked from the hint list, to be inserted at the cursor.
 */
class SelectLyricHintEvent(val text: String) : LiveEvent
