/*
 * Open PlayerNotificationTheme subclass adding nothing; the Dark and MIUI themes extend it.
 */
package com.galnelio.createmusic.player.notification

open class LightPlayerTheme : PlayerNotificationTheme()
