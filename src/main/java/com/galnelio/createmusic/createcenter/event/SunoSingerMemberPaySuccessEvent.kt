/*
 * Event with no payload, signalling that a Suno singer membership payment finished.
 */
package com.galnelio.createmusic.createcenter.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class SunoSingerMemberPaySuccessEvent : LiveEvent
