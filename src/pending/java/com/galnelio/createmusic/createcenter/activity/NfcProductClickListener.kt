/*
 * Handles the clicks on the NFC product screen, using the variant to choose what the click does.
 * One click opens the address screen through the activity's result launcher. Another toggles the
 * play overlay, which schedules itself to hide again. A third toggles playback on the activity's
 * player.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import com.galnelio.createmusic.utils.ext.postDelayedAction

class NfcProductClickListener(
    val activity: NfcProductActivity,
    val variant: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (variant) {
            0 -> {
                val launchIntent = Intent(activity, NfcAddressActivity::class.java)
                // The activity's result launcher delivers the address screen's result back to the
                // activity's own callback.
                activity.resultLauncher.launch(launchIntent)
            }

            1 -> {
                // The progress view's visibility is the only toggle state; the play icon is always
                // shown or hidden together with it.
                if (activity.binding.viewPlayProgress.isVisible) {
                    activity.binding.viewPlayProgress.isVisible = false
                    activity.binding.ivPlay.isVisible = false
                } else {
                    activity.binding.viewPlayProgress.isVisible = true
                    activity.binding.ivPlay.isVisible = true
                    // When shown, a hide of both views is scheduled through postDelayedAction with
                    // 3000 ms.
                    activity.binding.viewPlayProgress.postDelayedAction({
                        activity.binding.viewPlayProgress.isVisible = false
                        activity.binding.ivPlay.isVisible = false
                    }, 3000L)
                }
            }

            else -> {
                // The current isPlaying() state decides the action, so repeated clicks alternate
                // between pause and play.
                if (activity.player.isPlaying()) {
                    activity.player.pause()
                } else {
                    activity.player.play()
                }
            }
        }
    }
}
