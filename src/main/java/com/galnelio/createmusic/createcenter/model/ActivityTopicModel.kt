/*
 * Describes a topic with its texts, usage counts, time range and images; every field has a
 * default, so a partly filled instance needs no nulls, except tags.
 */
package com.galnelio.createmusic.createcenter.model

data class ActivityTopicModel(
    val id: String = "",
    val text: String = "",
    val description: String = "",
    val tags: List<String>? = null,
    val label: List<String> = emptyList(),
    val useCount: Int = 0,
    val type: Int = 0,
    val songCount: Int = 0,
    val lyricCount: Int = 0,
    val workCount: Int = 0,
    val accompanyCount: Int = 0,

    val activityInfo: String = "",
    val detailInfo: String = "",
    val startTime: String = "",
    val endTime: String = "",
    val cover: String = "",
    val header: String = "",
    val url: String = "",

    val isActive: Boolean = true
) {
    companion object {
        /**
         * Value of type that marks a topic as an activity.
         */
        const val TYPE_ACTIVITY = 2
    }
}
