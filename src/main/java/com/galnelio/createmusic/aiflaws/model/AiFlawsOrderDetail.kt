/*
 * Serializable wrapper for a list of items, empty by default.
 */
package com.galnelio.createmusic.aiflaws.model

import java.io.Serializable

data class AiFlawsOrderDetail(
    val items: List<AiFlawsItem> = emptyList(),
) : Serializable
