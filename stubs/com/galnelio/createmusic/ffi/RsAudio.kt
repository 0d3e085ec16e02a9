// Stand-in for the app's native recording/mixing engine librsaudio (JNI, can't load on the JVM): the API of src/main's RsAudio.kt, backed by a wall-clock player model and Debian's ffmpeg for decoding and mixing.
package com.galnelio.createmusic.ffi

import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Engine state kept in Kotlin. Formats: voice tracks are raw s16le mono PCM at the voice rate (the rate last
 * given to decodeMP3, else init's sample rate); the accompaniment, guide song and watermark are MP3 files.
 * Playback has no sound here: a clock advances while "playing" (Oboe stream states 2 open, 4 started, 6 paused,
 * 10 stopped). publishMP3 mixes accompaniment and active voices with their volume, mute, pan and offset into
 * 44.1 kHz stereo PCM (ffmpeg), which takeMP3Data then hands out in chunks, together with the watermark PCM.
 */
@Suppress("UNUSED", "UNUSED_PARAMETER")
class RsAudio {
    companion object {
        val defaultState: Int = 0

        private const val FFMPEG = "/usr/bin/ffmpeg"
        private const val FFPROBE = "/usr/bin/ffprobe"
        private const val OUT_RATE = 44100
        private const val TRACKS = 7
        private const val VOICES = 5
        private const val ACCOMPANY = 5

        private var voiceRate = OUT_RATE
        private var accompanyPath = ""
        private var songPath = ""
        private var watermarkPath = ""
        private var watermarkEnabled = false
        private var guideSing = false
        private var earMonitoring = false
        private var pitch = 0
        private var monitorVolume = 0
        private var startTimeMs = 0
        private val volumes = FloatArray(TRACKS) { 0.8f }
        private val mutes = BooleanArray(TRACKS)
        private val pans = FloatArray(VOICES)
        private val offsets = IntArray(VOICES)
        private val effects = IntArray(VOICES) { 1 }
        private val voicePaths = arrayOfNulls<String>(VOICES)
        private val voiceActive = BooleanArray(VOICES) { true }
        private val recordOps = ArrayList<IntArray>()

        private var oboeState = 0
        private var playing = false
        private var positionMs = 0L
        private var playStartedAt = 0L
        private var durationMs = Long.MAX_VALUE

        private var mixPcm: File? = null
        private var mixShorts = 0
        private var mixRead = 0
        private var watermarkPcm = ShortArray(0)
        private var watermarkRead = 0
        private var watermarkPosition = 0

        @JvmStatic
        fun getBufferSize(): Int = 4096

        @JvmStatic
        fun getSampleRate(): Int = OUT_RATE

        /** track * 10 + volume (0..1): the track number in the tens, as the callers pack it; track 5 is the accompaniment. */
        @JvmStatic
        fun setVolume(volume: Float) {
            val track = (volume / 10f).toInt().coerceIn(0, TRACKS - 1)
            val v = (volume - track * 10f).coerceIn(0f, 1f)
            volumes[track] = v
            if (track == ACCOMPANY) volumes[ACCOMPANY + 1] = v
        }

        @JvmStatic
        fun validTracksForDebugVolum(): Int = volumes.count { it > 0f }

        @JvmStatic
        fun validTracksForDebugMute(): Int = mutes.count { it }

        @JvmStatic
        fun validTracksForDebugFile(): Int = voicePaths.count { it != null && File(it).isFile }

        @JvmStatic
        fun validTracksForDebugPath(): Int = voicePaths.count { it != null }

        /** Remembers the project's tracks and settings; returns 0 (ready) or -1 when the accompaniment file is missing. */
        @JvmStatic
        fun init(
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
        ): Int {
            destroy()
            accompanyPath = piath
            songPath = outi
            watermarkPath = vocwwPath
            guideSing = changeGu
            startTimeMs = accVol.toInt()
            if (seuii > 0 && voiceRate == OUT_RATE) voiceRate = seuii
            for (i in 0 until minOf(TRACKS, tracksVolume.size)) volumes[i] = tracksVolume[i]
            for (i in 0 until minOf(TRACKS, mute.size)) mutes[i] = mute[i]
            for (i in 0 until minOf(VOICES, trackPan.size)) pans[i] = trackPan[i]
            for (i in 0 until minOf(VOICES, offset.size)) offsets[i] = offset[i]
            for (i in 0 until minOf(VOICES, filesId.size)) effects[i] = filesId[i]
            watermarkEnabled = mark
            if (mp3Path.isNotEmpty()) voicePaths[0] = mp3Path
            if (!File(piath).isFile) return -1
            durationMs = probeDurationMs(piath)
            oboeState = 2
            return 0
        }

        /** op 1 starts recording into voice track, 0 stops; kept as a log of operations. */
        @JvmStatic
        fun recordOperation(string: Int, effectId: Int, value: Int) {
            recordOps.add(intArrayOf(string, effectId, value))
        }

        @JvmStatic
        fun setPitch(pitchId: Int) {
            pitch = pitchId
        }

        @JvmStatic
        fun stopOboe() {
            advance()
            playing = false
            oboeState = 10
        }

        @JvmStatic
        fun deleteVoice(voiceId: Int) {
            if (voiceId in 0 until VOICES) {
                voicePaths[voiceId] = null
                voiceActive[voiceId] = false
            }
        }

        @JvmStatic
        fun activateVoice(voiceId: Int) {
            if (voiceId in 0 until VOICES) voiceActive[voiceId] = true
        }

        @JvmStatic
        fun changeEffect(voiceId: Int, effectId: Int) {
            if (voiceId in 0 until VOICES) effects[voiceId] = effectId
        }

        @JvmStatic
        fun bindingMonitorVolume(volumeDecibels: Int) {
            monitorVolume = volumeDecibels
        }

        @JvmStatic
        fun deactivateVoice(voiceId: Int) {
            if (voiceId in 0 until VOICES) voiceActive[voiceId] = false
        }

        @JvmStatic
        fun setEarMonitoring(enable: Boolean) {
            earMonitoring = enable
        }

        @JvmStatic
        fun setOffset(trackId: Int, offset: Int) {
            if (trackId in 0 until VOICES) offsets[trackId] = offset
        }

        @JvmStatic
        fun setMute(mute: Boolean, trackId: Int) {
            if (trackId in 0 until TRACKS) mutes[trackId] = mute
            if (trackId == ACCOMPANY) mutes[ACCOMPANY + 1] = mute
        }

        @JvmStatic
        fun setPan(trackI: Int, spanPan: Float) {
            if (trackI in 0 until VOICES) pans[trackI] = spanPan
        }

        @JvmStatic
        fun selectVoice(path: String, voiceId: Int) {
            if (voiceId in 0 until VOICES) {
                voicePaths[voiceId] = path
                voiceActive[voiceId] = true
            }
        }

        @JvmStatic
        fun selectGuideSing(ensure: Boolean) {
            guideSing = ensure
        }

        /** Decodes an audio file to raw s16le mono PCM at mp3sampleRate (the voice format). */
        @JvmStatic
        fun decodeMP3(path: String, decodeMp3Path: String, mp3sampleRate: Int): Boolean {
            if (mp3sampleRate > 0) voiceRate = mp3sampleRate
            return ffmpeg(listOf("-i", path, "-vn", "-ac", "1", "-ar", voiceRate.toString(), "-f", "s16le", "-acodec", "pcm_s16le", decodeMp3Path))
        }

        @JvmStatic
        fun pauseSink() {
            advance()
            playing = false
            if (oboeState == 4) oboeState = 6
        }

        /** Mixes the project into 44.1 kHz stereo PCM for encoding; false when the accompaniment can't be decoded. */
        @JvmStatic
        fun publishMP3(mp3SampleLength: String): Boolean {
            val acc = mp3SampleLength.ifEmpty { accompanyPath }
            if (!File(acc).isFile) return false
            val out = File.createTempFile("rsaudio_mix", ".pcm")
            val args = ArrayList<String>()
            val filters = ArrayList<String>()
            val labels = ArrayList<String>()
            args += listOf("-i", acc)
            val accVol = if (mutes[ACCOMPANY]) 0f else volumes[ACCOMPANY]
            filters += "[0:a]aformat=sample_rates=$OUT_RATE:channel_layouts=stereo,volume=$accVol[a0]"
            labels += "[a0]"
            var input = 1
            for (i in 0 until VOICES) {
                val p = voicePaths[i] ?: continue
                if (!voiceActive[i] || !File(p).isFile || File(p).length() == 0L) continue
                args += listOf("-f", "s16le", "-ar", voiceRate.toString(), "-ac", "1", "-i", p)
                val v = if (mutes[i]) 0f else volumes[i]
                val pan = (if (kotlin.math.abs(pans[i]) > 1f) pans[i] / 100f else pans[i]).coerceIn(-1f, 1f)
                val l = minOf(1f, 1f - pan)
                val r = minOf(1f, 1f + pan)
                val off = offsets[i]
                val shift = when {
                    off > 0 -> ",adelay=$off|$off"
                    off < 0 -> ",atrim=start=${-off / 1000.0},asetpts=PTS-STARTPTS"
                    else -> ""
                }
                filters += "[$input:a]aresample=$OUT_RATE,pan=stereo|c0=$l*c0|c1=$r*c0,volume=$v$shift[v$i]"
                labels += "[v$i]"
                input++
            }
            filters += "${labels.joinToString("")}amix=inputs=${labels.size}:duration=first:normalize=0[out]"
            args += listOf("-filter_complex", filters.joinToString(";"), "-map", "[out]", "-ar", OUT_RATE.toString(),
                "-ac", "2", "-f", "s16le", "-acodec", "pcm_s16le", out.absolutePath)
            if (!ffmpeg(args)) {
                out.delete()
                return false
            }
            mixPcm?.delete()
            mixPcm = out
            mixShorts = (out.length() / 2).toInt()
            mixRead = 0
            watermarkPcm = ShortArray(0)
            watermarkRead = 0
            watermarkPosition = 0
            if (watermarkEnabled && File(watermarkPath).isFile) {
                val wm = File.createTempFile("rsaudio_wm", ".pcm")
                if (ffmpeg(listOf("-i", watermarkPath, "-ar", OUT_RATE.toString(), "-ac", "2", "-f", "s16le", "-acodec", "pcm_s16le", wm.absolutePath))) {
                    val shorts = readShorts(wm)
                    if (shorts.size <= mixShorts) watermarkPcm = shorts
                }
                wm.delete()
            }
            return true
        }

        @JvmStatic
        private fun resumeSink() {
            if (oboeState == 0 || oboeState >= 10) return
            if (!playing) {
                if (positionMs >= durationMs) positionMs = 0
                playStartedAt = System.currentTimeMillis()
                playing = true
            }
            oboeState = 4
        }

        @JvmStatic
        fun getWatermarkSampleLength(): Int = watermarkPcm.size

        @JvmStatic
        fun getWatermarkPosition(): Int = watermarkPosition

        @JvmStatic
        fun getMp3SampleLength(): Int = mixShorts

        @JvmStatic
        fun getProgressMs(): Long {
            advance()
            return positionMs
        }

        /** Played position in ms (what the player restores to). */
        @JvmStatic
        fun getPlayedLength(): Long = getProgressMs()

        @JvmStatic
        fun seek(value: Long) {
            positionMs = value.coerceIn(0L, durationMs)
            playStartedAt = System.currentTimeMillis()
        }

        @JvmStatic
        fun setWatermark(markEnable: Boolean) {
            watermarkEnabled = markEnable
        }

        @JvmStatic
        fun isPlaying(): Boolean {
            advance()
            return playing
        }

        @JvmStatic
        private fun getOboeState(): Int {
            advance()
            return oboeState
        }

        @JvmStatic
        private fun playOboe() {
            if (oboeState == 0) return
            oboeState = 4
            resumeSink()
        }

        @JvmStatic
        private fun buildOboeStream() {
            playing = false
            oboeState = 2
        }

        /**
         * Next chunk of the published mix into list (returns the count, -1 at the end); the watermark PCM goes
         * into coverChannelList alongside, its count in temp[0].
         */
        @JvmStatic
        fun takeMP3Data(list: ShortArray, coverChannelList: ShortArray, temp: IntArray): Int {
            if (watermarkRead < watermarkPcm.size && temp.isNotEmpty()) {
                val n = minOf(coverChannelList.size, watermarkPcm.size - watermarkRead)
                System.arraycopy(watermarkPcm, watermarkRead, coverChannelList, 0, n)
                watermarkRead += n
                temp[0] = n
            }
            val file = mixPcm ?: return -1
            if (mixRead >= mixShorts) return -1
            val n = minOf(list.size, mixShorts - mixRead)
            val bytes = ByteArray(n * 2)
            RandomAccessFile(file, "r").use { raf ->
                raf.seek(mixRead * 2L)
                raf.readFully(bytes)
            }
            ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(list, 0, n)
            mixRead += n
            return n
        }

        @JvmStatic
        fun destroy() {
            playing = false
            oboeState = 0
            positionMs = 0
            durationMs = Long.MAX_VALUE
            mixPcm?.delete()
            mixPcm = null
            mixShorts = 0
            mixRead = 0
            watermarkPcm = ShortArray(0)
            watermarkRead = 0
            voicePaths.fill(null)
            voiceActive.fill(true)
            recordOps.clear()
        }

        /** The native engine mixed these into its own buffer, which this stand-in has not got: nothing calls it. */
        @JvmStatic
        private fun mergeToPCMwithTime(
            list: List<String>,
            times: IntArray,
            accVol: Int,
            gushi: Int,
            reverb: String
        ): Boolean {
            return false
        }

        fun openOboeStream() {
            buildOboeStream()
        }

        fun queryOboeState(): Int {
            return getOboeState()
        }

        fun startOboePlayback() {
            playOboe()
        }

        fun resumeOboe() {
            resumeSink()
        }

        fun mergeToPcm(
            mixList: ArrayList<String>,
            mixTimes: IntArray,
            sampleId: Int,
            accVol: Int,
            reverbFilePath: String
        ): Boolean {
            return mergeToPCMwithTime(mixList, mixTimes, accVol, sampleId, reverbFilePath)
        }

        /** Moves the clock on while playing; at the end of the accompaniment playback stops (state 10). */
        private fun advance() {
            if (!playing) return
            val now = System.currentTimeMillis()
            positionMs += now - playStartedAt
            playStartedAt = now
            if (positionMs >= durationMs) {
                positionMs = durationMs
                playing = false
                oboeState = 10
            }
        }

        private fun probeDurationMs(path: String): Long {
            return try {
                val p = ProcessBuilder(FFPROBE, "-v", "error", "-show_entries", "format=duration", "-of",
                    "default=noprint_wrappers=1:nokey=1", path).redirectErrorStream(true).start()
                val text = p.inputStream.bufferedReader().readText().trim()
                p.waitFor()
                text.toDoubleOrNull()?.let { (it * 1000).toLong() } ?: Long.MAX_VALUE
            } catch (e: Exception) {
                Long.MAX_VALUE
            }
        }

        private fun ffmpeg(args: List<String>): Boolean {
            return try {
                val cmd = ArrayList<String>()
                cmd += listOf(FFMPEG, "-hide_banner", "-nostdin", "-loglevel", "error", "-y")
                cmd += args
                val p = ProcessBuilder(cmd).redirectErrorStream(true).start()
                p.inputStream.readBytes()
                p.waitFor() == 0
            } catch (e: Exception) {
                false
            }
        }

        private fun readShorts(f: File): ShortArray {
            val bytes = f.readBytes()
            val out = ShortArray(bytes.size / 2)
            ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(out)
            return out
        }
    }

    /**
     * Marker interface with no members.
     */
    interface mergingListener
}
