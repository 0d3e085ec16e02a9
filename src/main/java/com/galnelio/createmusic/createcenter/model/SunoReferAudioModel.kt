/*
 * Describes one reference audio item whose status takes the companion's codes and whose type
 * defaults to TYPE_COVER; waveDataOrDefault always yields a list, even when waveData is null.
 */
package com.galnelio.createmusic.createcenter.model

class SunoReferAudioModel(
    val id: String,
    val title: String,
    var status: Int,
    val url: String,
    val createTime: String,
    val createTimeStamp: Int,
    val estimatedDuration: Int,
    val duration: Long,
    val waveData: List<Float>?,
    val errorMsg: String,
    val type: Int = TYPE_COVER,
    val lyric: String? = null
) {

    val waveDataOrDefault: List<Float>
        get() {
            // A null waveData gives a new list of 100 samples, each 0.7, built again on every
            // read.
            return waveData ?: mutableListOf<Float>().also { list ->
                for (i in 0 until 100) {
                    list.add(0.7F)
                }
            }
        }

    companion object{
        const val STATUS_UPLOADING = -2
        const val STATUS_GENERATING = -1
        const val STATUS_FINISH = 0
        const val STATUS_DELETE = 1
        const val STATUS_FAIL = 2
        const val TYPE_COVER = 0
        const val TYPE_ASR = 4
    }
}
