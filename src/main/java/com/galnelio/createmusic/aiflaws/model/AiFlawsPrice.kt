/*
 * Serializable holder for a single float price, defaulting to zero.
 */
package com.galnelio.createmusic.aiflaws.model

import java.io.Serializable

data class AiFlawsPrice(
    val price: Float = 0f,
) : Serializable
