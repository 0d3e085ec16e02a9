/*
 * Exposes a native audio library to Kotlin and Java as static functions on RsAudio, covering track
 * setup, playback control, voice and effect choice, MP3 decoding and publishing, the watermark and
 * PCM merging. The companion's initialiser loads the library once, before any of these functions
 * can run. Each private native is reached only through a public wrapper that forwards its
 * arguments, and only mergeToPcm changes their order. The Int and Boolean results come back from
 * native code unchanged, and no function here checks or interprets them.
 */
package com.galnelio.createmusic.ffi

import kotlin.jvm.JvmStatic

/**
 * The suppression silences unused-symbol warnings for the whole class, since most members are
 * called only from outside this file.
 */
@Suppress("UNUSED")
class RsAudio {
    /**
     * Companion initialisation loads the native library before any external call can run.
     */
    companion object {
        /**
         * Declared without an initialiser and assigned in init, so it is always 0.
         */
        val defaultState: Int

        init {
            // The assignment runs first, so defaultState is set even if loading the library then
            // fails.
            defaultState = 0
            // If the library cannot be loaded, the error comes out of this initialiser, so the
            // companion never finishes initialising and no external function here can be used.
            System.loadLibrary("rsaudio")
        }
        @JvmStatic
        external fun getBufferSize(): Int
        @JvmStatic
        external fun getSampleRate(): Int
        @JvmStatic
        external fun setVolume(volume: Float)
        @JvmStatic
        external fun validTracksForDebugVolum(): Int
        @JvmStatic
        external fun validTracksForDebugMute(): Int
        @JvmStatic
        external fun validTracksForDebugFile(): Int
        @JvmStatic
        external fun validTracksForDebugPath(): Int
        /**
         * Returns an Int status from the native side; the three arrays are presumably indexed per
         * track, so they should have matching lengths.
         */
        @JvmStatic
        external fun init(
            piath: String,
            outi: String,
            mp3Path: String,
            somth: Int,
            vocwwPath: String,
            changeGu: Boolean,
            accVol: Float,
            seuii: Int,
            startTim: Int,
            trackLength: Int,
            tracksVolume: FloatArray,
            mute: BooleanArray,
            trackPan: FloatArray,
            offset: IntArray,
            filesId: IntArray,
            mark: Boolean,
            with: Int
        ): Int
        @JvmStatic
        external fun recordOperation(string: Int, effectId: Int, value: Int)
        @JvmStatic
        external fun setPitch(pitchId: Int)
        @JvmStatic
        external fun stopOboe()
        @JvmStatic
        external fun deleteVoice(voiceId: Int)
        @JvmStatic
        external fun activateVoice(voiceId: Int)
        @JvmStatic
        external fun changeEffect(voiceId: Int, effectId: Int)
        @JvmStatic
        external fun bindingMonitorVolume(volumeDecibels: Int)
        @JvmStatic
        external fun deactivateVoice(voiceId: Int)
        @JvmStatic
        external fun setEarMonitoring(enable: Boolean)
        @JvmStatic
        external fun setOffset(trackId: Int, offset: Int)
        @JvmStatic
        external fun setMute(mute: Boolean, trackId: Int)
        @JvmStatic
        external fun setPan(trackI: Int, spanPan: Float)
        @JvmStatic
        external fun selectVoice(path: String, voiceId: Int)
        @JvmStatic
        external fun selectGuideSing(ensure: Boolean)
        /**
         * Returns the native Boolean unchanged; this class draws no conclusion from false.
         */
        @JvmStatic
        external fun decodeMP3(path: String, decodeMp3Path: String, mp3sampleRate: Int): Boolean
        @JvmStatic
        external fun pauseSink()
        @JvmStatic
        external fun publishMP3(mp3SampleLength: String): Boolean
        /**
         * Private natives stay hidden behind the public wrappers below, so only those names are
         * part of the API.
         */
        @JvmStatic
        private external fun resumeSink()
        @JvmStatic
        external fun getWatermarkSampleLength(): Int
        @JvmStatic
        external fun getWatermarkPosition(): Int
        @JvmStatic
        external fun getMp3SampleLength(): Int
        @JvmStatic
        external fun getProgressMs(): Long
        @JvmStatic
        external fun seek(value: Long)
        @JvmStatic
        external fun setWatermark(markEnable: Boolean)
        @JvmStatic
        external fun isPlaying(): Boolean
        @JvmStatic
        private external fun getOboeState(): Int
        @JvmStatic
        private external fun playOboe()
        @JvmStatic
        private external fun buildOboeStream()
        @JvmStatic
        external fun takeMP3Data(list: ShortArray, coverChannelList: ShortArray, temp: IntArray): Int
        @JvmStatic
        external fun destroy()
        @JvmStatic
        private external fun mergeToPCMwithTime(
            list: List<String>,
            times: IntArray,
            accVol: Int,
            gushi: Int,
            reverb: String
        ): Boolean

        /**
         * Adds nothing to the native call, so any needed order between opening, starting and
         * resuming is left to callers and native code.
         */
        fun openOboeStream() {
            buildOboeStream()
        }

        /**
         * Returns the native Int as is, with no mapping to named states.
         */
        fun queryOboeState(): Int {
            return getOboeState()
        }

        fun startOboePlayback() {
            playOboe()
        }

        fun resumeOboe() {
            resumeSink()
        }

        /**
         * The wrapper passes sampleId into the native gushi slot and accVol into accVol; the two
         * Ints are ordered differently in the two signatures.
         */
        fun mergeToPcm(
            mixList: ArrayList<String>,
            mixTimes: IntArray,
            sampleId: Int,
            accVol: Int,
            reverbFilePath: String
        ): Boolean {
            // An ArrayList is passed where the native expects a List, so the list is handed over
            // without copying.
            return mergeToPCMwithTime(mixList, mixTimes, accVol, sampleId, reverbFilePath)
        }
    }

    /**
     * Marker interface with no members.
     */
    interface mergingListener
}
