/*
 * Mode 0 opens the activity's media picker with 1 and returns Unit; any other mode returns the
 * ServerSunoSingerModel stored in the intent under key_model, and the non-null cast throws if it
 * is missing.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.createcenter.model.ServerSunoSingerModel

/** AiMusicSingerModifyActivity 内的 lambda / 回调 */
class AiMusicSingerModifyCallback(private val activity: AiMusicSingerModifyActivity, private val mode: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (mode) {
            0 -> { activity.mediaPicker.pick(1)
        }
            else -> { val model = activity.intent.getSerializableExtra("key_model") as ServerSunoSingerModel
        return model
        }
        }
        return Unit
    }
}
