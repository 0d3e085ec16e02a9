package com.galnelio.createmusic.player.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.core.graphics.ColorUtils

object NotificationUtils {

    /** Channel the player notification is posted on. */
    const val CHANNEL_ID = "3"

    /**
     * Device model names held as an exact-match list.
     */
    val excludedModels = listOf("Nexus 5", "Nexus 5X")

    /**
     * Creates the player channel once (API 26+); an empty name falls back to a default.
     */
    fun createNotificationChannel(context: Context, name: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                name.ifEmpty { "音乐播放" },
                NotificationManager.IMPORTANCE_LOW
            )
            manager.createNotificationChannel(channel)
        }
    }

    /**
     * A light default notification title colour means the system draws notifications on a dark
     * background. The excluded models always count as light.
     */
    @JvmStatic
    fun isDarkNotificationTheme(context: Context): Boolean {
        if (Build.MODEL in excludedModels) return false
        val array = context.obtainStyledAttributes(
            android.R.style.TextAppearance_Material_Notification_Title,
            intArrayOf(android.R.attr.textColor)
        )
        val color = array.getColor(0, Color.BLACK)
        array.recycle()
        return ColorUtils.calculateLuminance(color) > 0.5
    }

    /**
     * Keeps both message and cause so the underlying failure is preserved.
     */
    class ChannelNotExistsException(message: String?, cause: Throwable?) : Exception(message, cause)
}
