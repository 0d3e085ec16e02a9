/*
 * Request body for creating a work from title, lyrics, tags and model.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

data class CreateSunoWorkBody (val title: String, val lyricTxt: String, val showTags: String, val model: Int) : Serializable
