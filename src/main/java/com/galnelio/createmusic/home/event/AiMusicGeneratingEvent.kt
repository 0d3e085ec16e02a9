/*
 * Bus event with no payload, where its type alone is the message.
 */
package com.galnelio.createmusic.home.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class AiMusicGeneratingEvent : LiveEvent
