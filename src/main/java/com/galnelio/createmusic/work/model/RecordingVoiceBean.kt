/*
 * Describes one recorded vocal track with its file path, mute flag, stored volume, playback
 * address and sound effect.
 */
package com.galnelio.createmusic.work.model

import com.galnelio.createmusic.utils.CTMPreference
import java.io.Serializable

//录制人声
data class RecordingVoiceBean(
    var isSelect: Boolean,
    val name: String,
    val index: Int,
    var voiceFilePath: String,
) : Serializable {
    //人声是否静音
    var isMute: Boolean = false

    //人声音量
    var voiceVolume = CTMPreference.getPreferences()
        .getFloat(KEY_VOICE_VOLUME, DEFAULT_VOICE_VOLUME)
    /**
     * Properties declared in the body sit outside equals and copy, so copy() resets them to their
     * initial values.
     */
    var soundImageNum: Int = 0
    var voiceAligningTime: Int = 0

    //人声播放地址
    var url = ""

    //音效
    var soundEffect: SoundEffectBean? = null

    init {
        if (soundEffect == null) {
            // soundEffect is still null when this runs, so each new instance gets this default
            // effect.
            soundEffect = SoundEffectBean("01", "剧场", false)
        }
    }

    companion object {
        const val DEFAULT_VOICE_VOLUME = 0.8f
        const val KEY_VOICE_VOLUME = "key_voice_volume"

        val RECORDING_VOICE_NAME = arrayOf("主唱", "和声A", "和声B", "和声C", "和声D")

    }
}
