/*
 * Serves as both a work-card seek listener and a device-identifier listener, and each callback
 * uses target differently. A seek goes to target when target is an ExoMediaPlayer, and otherwise
 * to MusicPlaybackController. An identifier result writes whether a supplier exists and is
 * supported into MsaDeviceIdHelper's shared fields, storing the OAID only when supported. It then
 * passes that verdict to the SplashResultCallback held in target.
 */
package androidx.media3.common

import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.galnelio.createmusic.common.helper.MsaDeviceIdHelper
import com.galnelio.createmusic.common.view.CommonDetailWorkView
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer
import com.galnelio.createmusic.home.activity.SplashResultCallback

/**
 * App callback whose behaviour is selected by [kind]; [target] is the object it acts on.
 * 10: seek listener of a work card, seeks the player in target (an ExoMediaPlayer, or the global
 *     MusicPlaybackController).
 * 18: MSA device-id listener, stores the OAID and reports support to the splash callback in target.
 */
class SeekOrDeviceIdListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : CommonDetailWorkView.OnSeekListener, IIdentifierListener {

    override fun onSeek(position: Long) {
        // target is a list's own ExoMediaPlayer, or the global MusicPlaybackController.
        val player = target
        if (player is ExoMediaPlayer) {
            player.seekTo(position)
        } else {
            com.galnelio.createmusic.player.MusicPlaybackController.seekTo(position)
        }
    }

    override fun onSupport(supplier: IdSupplier?) {
        // The cast comes first, so a wrong target throws before any shared field is written.
        val callback = target as SplashResultCallback
        val supported = supplier != null && supplier.isSupported
        if (supported) {
            // A supported supplier with a null OAID stores an empty string.
            MsaDeviceIdHelper.certificate = supplier!!.oaid ?: ""
        }
        MsaDeviceIdHelper.hasResult = true
        MsaDeviceIdHelper.isSupported = supported
        callback.invoke(supported)
    }
}
