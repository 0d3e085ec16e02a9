/*
 * Supplies one value from the continue-to-write activity's launch intent, picked by index; any
 * index other than 0 reads key_start_time, defaulting to 0.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.createcenter.model.AiMusicModel

class AiMusicContinueExtractor(
    private val activity: AiMusicContinueToWriteLyricActivity,
    private val index: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (index) {
            0 -> {
                // A missing extra makes this non-null cast throw instead of returning null.
                return activity.intent.getSerializableExtra("key_ai_music") as AiMusicModel
            }

            else -> {
                return activity.intent.getLongExtra("key_start_time", 0L)
            }
        }
    }
}
