/*
 * Empty class whose only member is an empty companion object.
 */
package com.galnelio.createmusic.player.event

class ThemeChangeEvent {
    companion object {}
}
