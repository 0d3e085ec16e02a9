/*
 * Immutable, java.io.Serializable record of a preset's text, images, colors, greeting prompt,
 * topic and counts; every property defaults to empty or zero.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

data class PresentsModel(
    val id: String = "",
    val title: String = "",
    val description: String = "",
    val cover: String = "",
    val header: String = "",
    val backgroundColor: String = "",
    val color :String = "",
    val textColor : String = "",
    val card: String = "",
    val userCount: Int = 0,
    val workCount: Int = 0,
    val greetingPrompt : String = "",
    val topicId: String = ""
) : Serializable
