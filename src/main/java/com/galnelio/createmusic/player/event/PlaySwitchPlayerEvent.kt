/*
 * Plain empty class with no fields and no LiveEvent supertype.
 */
package com.galnelio.createmusic.player.event

class PlaySwitchPlayerEvent
