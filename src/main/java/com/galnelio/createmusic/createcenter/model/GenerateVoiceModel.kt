/*
 * Pairs a generated voice URL with the time at which it starts.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

class GenerateVoiceModel(
    val url: String,
    val startTime: Float
) : Serializable
