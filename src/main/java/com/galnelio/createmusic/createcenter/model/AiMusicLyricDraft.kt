/*
 * Holds one lyric draft as an immutable value: title, lyric and description text, chosen singer,
 * reference audio, pronunciation picks and description template state.
 */
package com.galnelio.createmusic.createcenter.model

/**
 * Every field has a default, so AiMusicLyricDraft() is an empty draft.
 */
data class AiMusicLyricDraft(
    val title: String = "",
    val lyric: String = "",
    val describe: String = "",
    val selectedSinger: SunoSingerModel? = null,
    val referAudio: SunoReferAudioModel? = null,
    val pronunciationPinyins: List<String>? = null,
    val pronunciationSelectedIndexes: List<Int>? = null,
    val describeTemplateId: String? = null,
    val describeTemplateTitle: String? = null,
    val describeSelectedTab: Int? = null,
    val supportPronunciation: Boolean? = null,
) {
}
