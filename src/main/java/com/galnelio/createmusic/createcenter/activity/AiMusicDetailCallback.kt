/*
 * Handles a string result for the detail screen, by the index fixed at construction: index 0 opens
 * it as a URI in another app, any other index broadcasts a deletion event and closes the screen.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Intent
import android.net.Uri
import com.galnelio.createmusic.createcenter.event.AiMusicDeleteEvent
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus

class AiMusicDetailCallback(
    private val activity: AiMusicDetailV2Activity,
    private val index: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        val result = value as String
        when (index) {
            0 -> {
                // runCatching catches a bad URI or no app to handle it, so the user sees a toast
                // instead of a crash.
                runCatching {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(result))
                    activity.startActivity(intent)
                }.onFailure {
                    CTMToast.showOtherStyledToast("无法打开直播链接")
                }
            }

            else -> {
                LiveEventBus.get(AiMusicDeleteEvent::class.java).post(AiMusicDeleteEvent(result))
                activity.finish()
            }
        }
    }
}
