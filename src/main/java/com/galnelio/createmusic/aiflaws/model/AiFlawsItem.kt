/*
 * Serializable entry placed at a time with a type, title and message; only time must be given.
 */
package com.galnelio.createmusic.aiflaws.model

import java.io.Serializable
import java.util.UUID

data class AiFlawsItem(
    val localId: String = UUID.randomUUID().toString(),
    val time: Double,
    val typeId: String = "",
    val title: String = "",
    val message: String = "",
) : Serializable
