/*
 * Abstract set of resource ids for the player notification. Every value is open with a default, so
 * a subclass overrides only what differs. By default the big view uses the same background and
 * icons as the small one.
 */
package com.galnelio.createmusic.player.notification

import com.galnelio.createmusic.R

/**
 * Colours and icons of the player notification's small and big views.
 */
abstract class PlayerNotificationTheme {
    open val backgroundRes: Int = R.drawable.bg_player_notification
    open val bigBackgroundRes: Int = R.drawable.bg_player_notification
    open val textColorRes: Int = R.color.player_notification_text
    open val smallPlayIconRes: Int = R.drawable.ic_notification_play
    open val smallPauseIconRes: Int = R.drawable.ic_notification_pause
    open val smallNextIconRes: Int = R.drawable.ic_notification_next
    open val bigPlayIconRes: Int = R.drawable.ic_notification_play
    open val bigPauseIconRes: Int = R.drawable.ic_notification_pause
    open val bigNextIconRes: Int = R.drawable.ic_notification_next
    /**
     * Only the big view has a previous-track icon.
     */
    open val bigPrevIconRes: Int = R.drawable.ic_notification_prev
}
