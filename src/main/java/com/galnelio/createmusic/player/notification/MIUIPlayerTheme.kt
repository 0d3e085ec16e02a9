/*
 * Another LightPlayerTheme subclass that changes nothing it inherits.
 */
package com.galnelio.createmusic.player.notification

class MIUIPlayerTheme : LightPlayerTheme()
