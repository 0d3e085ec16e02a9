/*
 * Holds one singing project as a mutable, serializable object: the lyric and song it is based on,
 * one RecordingVoiceBean per recorded voice track, and the project's file paths, which are built
 * from the project id. The init block runs after the property initializers. It fills in the
 * default id, accompaniment volume, paths and a lead-voice bean. getWorkData turns pitch, volume,
 * lyric timings and the voice tracks into WorkData JSON, and workDataTransform reads such JSON
 * back and rebuilds the bean list. The selection helpers work through the isSelect flag on each
 * bean.
 */
package com.galnelio.createmusic.work.model

import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.basemodel.SongModel
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.record.model.VoiceTrackData
import com.galnelio.createmusic.record.model.WorkData
import com.galnelio.createmusic.song.model.SongData
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.work.utils.RecordingFileUtil
import com.google.gson.reflect.TypeToken

import java.io.Serializable

import kotlin.jvm.JvmStatic

data class WorkProject(
    var lyric: LyricModel,
    val song: SongModel,
    val sourceWorkId: String? = "",
    var singType: Int = 0,
) : Serializable {

    var type = 0
    var id = ""
    var pitch = 0
    var currentRecordingTime: Long = 0
    var recordingVoiceBeanList: ArrayList<RecordingVoiceBean> = arrayListOf()
    var coverPath = ""
    var saveTime = ""
    var description = ""
    var topic = ""
    /**
     * The accompaniment duration is multiplied by 1000 and converted to Long, so a duration of 180
     * becomes 180000.
     */
    var accompanyDuration: Long = (song.accompany.duration * 1000L).toLong()
    var accompanyVolume = 0f
    var workNormalFilePath = ""
    var workHqFilePath = ""
    var workMaskFilePath = ""
    var accompanyFilePath = ""
    var songFilePath = ""
    var atInfos = ""
    var originators = ""
    var workId = ""
    /**
     * Null means no custom lyric timings. The getWorkData methods only serialize this list when it
     * passes their zero check.
     */
    var customLyricTimings: ArrayList<Float>? = null
    /**
     * isWearHeadSet treats status 1 or 2 as wearing a headset, and any other value as not.
     */
    var headSetStatus = 0
    var progress: Long = 0

    /**
     * Decided once at construction. A non-empty sourceWorkId or a Suno lyric gives a voice guide,
     * otherwise a normal song gives the accompaniment MIDI guide, and anything else gives no
     * guide. Later changes to lyric do not recompute it.
     */
    var guideSingType = when {
        (!sourceWorkId.isNullOrEmpty() && sourceWorkId.isNotEmpty()) || lyric.isSuno -> GUIDE_SING_TYPE_VOICE
        song.isNormal -> GUIDE_SING_TYPE_ACCOMPANY_MIDI
        else -> GUIDE_SING_TYPE_NONE
    }

    var isOpenMask = false

    var isForbiddenChorus = false

    var isAccompanyMute = false

    var isContribute = false

    var isPrivate = false

    /**
     * Builds a WorkData from the current state and returns it as Gson JSON. Each bean becomes a
     * VoiceTrackData at the same position, with the second flag false only for position 0. Its
     * name comes from HARMONY_NAME at that position, and soundImageNum is divided by 100, so 50
     * becomes 0.5.
     */
    fun getWorkData() = WorkData().run {
        pitch = this@WorkProject.pitch
        accompanyVolume = this@WorkProject.accompanyVolume
        // custom timings are only kept when no entry after the first is zero
        val timings = this@WorkProject.customLyricTimings
        // The first entry may be zero but no later one may be. For example, [0, 1.2, 2.5] is kept,
        // while [0, 1.2, 0] is dropped and the WorkData keeps no custom timing.
        if (!timings.isNullOrEmpty() && (1 until timings.size).none { timings[it] == 0f }) {
            setCustomLyricTiming(timings)
        }
        setVoiceTrackDataList(ArrayList<VoiceTrackData>().apply {
            this@WorkProject.recordingVoiceBeanList.forEachIndexed { index, recordingVoiceBean ->
                add(
                    VoiceTrackData(
                        0f,
                        index != 0,
                        recordingVoiceBean.voiceVolume,
                        HARMONY_NAME[index],
                        (recordingVoiceBean.soundImageNum / 100f),
                        recordingVoiceBean.soundEffect?.id
                    )
                )
            }
        })
        return@run GsonUtil.gson.toJson(this)
    }

    /**
     * Same as the no-argument getWorkData, but also stores photoUrl in the WorkData before
     * serializing. Any change to one version must be mirrored in the other.
     */
    fun getWorkData(photoUrl: String): String {
        return WorkData().run {
            pitch = this@WorkProject.pitch
            accompanyVolume = this@WorkProject.accompanyVolume
            // custom timings are only kept when no entry after the first is zero
            val timings = this@WorkProject.customLyricTimings
            if (!timings.isNullOrEmpty() && (1 until timings.size).none { timings[it] == 0f }) {
                setCustomLyricTiming(timings)
            }
            setVoiceTrackDataList(ArrayList<VoiceTrackData>().apply {
                this@WorkProject.recordingVoiceBeanList.forEachIndexed { index, recordingVoiceBean ->
                    add(
                        VoiceTrackData(
                            0f,
                            index != 0,
                            recordingVoiceBean.voiceVolume,
                            HARMONY_NAME[index],
                            (recordingVoiceBean.soundImageNum / 100f),
                            recordingVoiceBean.soundEffect?.id
                        )
                    )
                }
            })
            this.photoUrl = photoUrl
            return@run GsonUtil.gson.toJson(this)
        }
    }

    /**
     * Returns the first bean whose isSelect is true, or null when none is selected.
     */
    fun getCurrentRecordingVoiceBean(): RecordingVoiceBean? = run {
        for (recordingVoiceBean in recordingVoiceBeanList) {
            if (recordingVoiceBean.isSelect) return@run recordingVoiceBean
        }
        return@run null
    }

    /**
     * Returns the list position of the first selected bean. It falls back to 0 when nothing is
     * selected, which looks the same as the first bean being selected.
     */
    fun getCurrentRecordingVoiceIndex() = run {
        for ((index, recordingVoiceBean) in recordingVoiceBeanList.withIndex()) {
            if (recordingVoiceBean.isSelect) return@run index
        }
        return@run 0
    }

    fun hasGuideSing(): Boolean {
        return guideSingType != GUIDE_SING_TYPE_NONE
    }

    fun isWearHeadSet() = headSetStatus == 1 || headSetStatus == 2

    /**
     * Matches on the bean's own index field, not its list position. It selects every match and
     * deselects all others. It returns the list position of the last match, or 0 if nothing
     * matched.
     */
    fun selectRecordingVoiceBean(recordingVoiceBean: RecordingVoiceBean): Int {
        var result = 0
        recordingVoiceBeanList.forEachIndexed { index, info ->
            if (info.index == recordingVoiceBean.index) {
                info.isSelect = true
                result = index
            } else info.isSelect = false
        }
        return result
    }

    /**
     * Rebuilds pitch, volume, custom timings and the bean list from WorkData JSON. The voice and
     * harmony URLs are supplied separately and assigned by track position.
     */
    fun workDataTransform(
        workDataJson: String,
        voice: String,
        harmony0: String,
        harmony1: String,
        harmony2: String,
        harmony3: String,
    ) {
        val workData = GsonUtil.gson.fromJson(workDataJson, WorkData::class.java)
        pitch = workData.pitch
        accompanyVolume = workData.accompanyVolume
        customLyricTimings = workData.customLyricTimings
        // The existing beans are discarded, so after this call the list holds exactly one bean per
        // entry in voiceTrackDatas.
        recordingVoiceBeanList.clear()
        workData.voiceTrackDatas.forEachIndexed { index, voiceTrackData ->
            val filePath = if (index == 0) {
                RecordingFileUtil.getProjectFile(
                    id,
                    RecordingFileUtil.addSampleRateSuffix(
                        "voiceLeaderSing"
                    )
                ).absolutePath
            } else {
                RecordingFileUtil.getProjectFile(
                    id,
                    RecordingFileUtil.addSampleRateSuffix(
                        "voiceHarmony$index"
                    )
                ).absolutePath
            }
            val data = RecordingVoiceBean(
                true,
                RecordingVoiceBean.RECORDING_VOICE_NAME[index],
                index,
                filePath
            ).apply {
                // Positions 1 to 4 take harmony0 to harmony3 in order. Any higher position keeps
                // whatever url the constructor gave it.
                when (index) {
                    0 -> {
                        url = voice
                    }

                    1 -> {
                        url = harmony0
                    }

                    2 -> {
                        url = harmony1
                    }

                    3 -> {
                        url = harmony2
                    }

                    4 -> {
                        url = harmony3
                    }
                }
            }
            recordingVoiceBeanList.add(data)
        }
    }

    init {
        // The property initializers above have already run, so at this point id is still empty and
        // is set to the current time in milliseconds. Every path built below depends on this id.
        if (id.isEmpty()) id = System.currentTimeMillis().toString()
        // An unset volume is read from the stored preference, falling back to
        // DEFAULT_ACCOMPANY_VOLUME.
        if (accompanyVolume == 0f) accompanyVolume =
            CTMPreference.getPreferences().getFloat(KEY_WORK_ACCOMPANY_VOLUME, DEFAULT_ACCOMPANY_VOLUME)
        if (accompanyFilePath.isEmpty()) {
            accompanyFilePath =
                "${RecordingFileUtil.accompanyPath}/${song.accompany.id}.mp3"
        }
        if (songFilePath.isEmpty()) {
            // Without a source work the file is named "song" plus the song id. With one it is
            // named "work" plus sourceWorkId, so covers of the same song do not share a file.
            songFilePath = if (sourceWorkId.isNullOrEmpty() || sourceWorkId.isEmpty()) {
                "${RecordingFileUtil.songPath}/song${song.id}.mp3"
            } else {
                "${RecordingFileUtil.songPath}/work${sourceWorkId}.mp3"
            }
        }
        if (workNormalFilePath.isEmpty()) workNormalFilePath =
            RecordingFileUtil.getProjectFile(id, "workNormalFile.mp3").absolutePath
        if (workHqFilePath.isEmpty()) workHqFilePath =
            RecordingFileUtil.getProjectFile(id, "workHqFile.mp3").absolutePath
        if (workMaskFilePath.isEmpty()) workMaskFilePath =
            RecordingFileUtil.getProjectFile(id, "workMaskFile.mp3").absolutePath
        // Seeds the lead-voice bean, so a freshly constructed project always has one selected
        // track.
        if (recordingVoiceBeanList.isEmpty()) {
            recordingVoiceBeanList.add(
                RecordingVoiceBean(true,
                    RecordingVoiceBean.RECORDING_VOICE_NAME[0],
                    0,
                    RecordingFileUtil.getProjectFile(
                        id,
                        RecordingFileUtil.addSampleRateSuffix(
                            "voiceLeaderSing"
                        )
                    ).absolutePath
                )
            )
        }
        if (coverPath.isEmpty()) coverPath =
            RecordingFileUtil.getProjectFile(id, "cover").absolutePath
    }

    companion object {
        @JvmStatic
        fun workInfoChangeSong(workInfo: WorkInfo2Model): SongModel {
            workInfo.song.url = workInfo.work.url
            if (workInfo.data.isNotEmpty() && workInfo.data.isNotEmpty()) {
                val workData = GsonUtil.gson.fromJson<WorkData>(
                    workInfo.data,
                    object : TypeToken<WorkData>() {}.type
                )
                val songData = GsonUtil.gson.fromJson<SongData>(
                    workInfo.song.data,
                    object : TypeToken<SongData>() {}.type
                )
                // If either parse yields null, the song data string is left unchanged.
                if (workData != null && songData != null) {
                    songData.accompanyVolume = workData.accompanyVolume
                    songData.pitch = workData.pitch
                    workInfo.song.data = GsonUtil.gson.toJson(songData)
                }
            }
            return workInfo.song
        }

        /**
         * Indexed by voice-track position in getWorkData, with five entries for the lead voice and
         * four harmonies.
         */
        val HARMONY_NAME = arrayOf("主唱", "和声A", "和声B", "和声C", "和声D")
        const val KEY_WORK_ACCOMPANY_VOLUME = "key_work_accompany_volume"
        // 默认伴奏音量0.8
        const val DEFAULT_ACCOMPANY_VOLUME = 0.8f

        const val TYPE_NORMAL = 0
        const val TYPE_AI = 1
        const val TYPE_LOCAL = 3

        /**
         * Values stored in guideSingType. hasGuideSing is true for any value other than NONE.
         */
        const val GUIDE_SING_TYPE_NONE = 0
        const val GUIDE_SING_TYPE_VOICE = 2
        const val GUIDE_SING_TYPE_ACCOMPANY_MIDI = 1

        /**
         * Values intended for singType.
         */
        const val SING_TYPE_NORMAL = 0
        const val SING_TYPE_MODIFY_WORK = 1
        const val SING_TYPE_DUET = 2
    }
}
