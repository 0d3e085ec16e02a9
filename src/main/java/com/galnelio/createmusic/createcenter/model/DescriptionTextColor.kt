package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

/**
 * A coloured part of a digital MV product description: the text and its colour (#RRGGBB).
 */
class DescriptionTextColor(
    val text: String = "",
    val color: String = ""
) : Serializable
