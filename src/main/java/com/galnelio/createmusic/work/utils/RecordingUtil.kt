/*
 * Holds fixed choices for recording: pitch offsets from -5 to 5 as strings, and a shared list of
 * sound effects. getSoundEffects fills that list on the first call and returns the same instance
 * after that, so changes made by callers persist.
 */
package com.galnelio.createmusic.work.utils

import com.galnelio.createmusic.work.model.SoundEffectBean

object RecordingUtil {
    val pitchOffsets: Array<String> =
        arrayOf("-5", "-4", "-3", "-2", "-1", "0", "1", "2", "3", "4", "5")

    @JvmField
    val soundEffects: ArrayList<SoundEffectBean> = ArrayList<SoundEffectBean>()

    fun getSoundEffects(): ArrayList<SoundEffectBean> {
        if (soundEffects.isEmpty()) {
            // 00:原声;01:剧场;02:演唱会;03:录音室;04:山谷;05:卧室;07:TWINS
            soundEffects.add(SoundEffectBean("00", "原声", false))
            soundEffects.add(SoundEffectBean("01", "剧场", false))
            soundEffects.add(SoundEffectBean("02", "演唱会", false))
            soundEffects.add(SoundEffectBean("03", "录音室", false))
            // Code 07 is listed between 03 and 04, and it is the only entry created with true.
            soundEffects.add(SoundEffectBean("07", "Twins", true))
            soundEffects.add(SoundEffectBean("04", "山谷", false))
            soundEffects.add(SoundEffectBean("05", "卧室", false))
        }
        return soundEffects
    }
}
