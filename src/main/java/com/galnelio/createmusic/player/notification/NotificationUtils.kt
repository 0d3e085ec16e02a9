package com.galnelio.createmusic.player.notification

object NotificationUtils {

    /**
     * Device model names held as an exact-match list.
     */
    val excludedModels = listOf("Nexus 5", "Nexus 5X")

    /**
     * Keeps both message and cause so the underlying failure is preserved.
     */
    class ChannelNotExistsException(message: String?, cause: Throwable?) : Exception(message, cause)
}
