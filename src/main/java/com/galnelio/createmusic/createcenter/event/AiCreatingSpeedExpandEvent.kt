/*
 * Payload-free LiveEvent type; subscribers identify it by class alone.
 */
package com.galnelio.createmusic.createcenter.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class AiCreatingSpeedExpandEvent: LiveEvent
