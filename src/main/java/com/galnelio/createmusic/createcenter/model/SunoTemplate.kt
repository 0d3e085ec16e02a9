/*
 * Every property has a default, so Kotlin also generates a no-argument constructor.
 */
package com.galnelio.createmusic.createcenter.model

data class SunoTemplate(
    val id: String = "",
    val title: String = "",
    val prompt: String = "",
    val cover: String = "",
    val hotValue: Long = 0,
    val audio: String = ""
)
