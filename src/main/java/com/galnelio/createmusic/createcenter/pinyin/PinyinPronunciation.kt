/*
 * Holds one character's chosen reading, its alternatives, and whether to flag it.
 */
package com.galnelio.createmusic.createcenter.pinyin

internal data class PinyinPronunciation(
    val defaultPinyin: String,
    val candidates: List<String>,
    val needAlarm: Boolean,
)
