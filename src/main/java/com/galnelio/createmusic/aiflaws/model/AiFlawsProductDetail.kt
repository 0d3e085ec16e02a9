/*
 * Product detail holding ability entries and a service string, both defaulted.
 */
package com.galnelio.createmusic.aiflaws.model

import java.io.Serializable

data class AiFlawsProductDetail(
    val abilities: List<AiFlawsType> = emptyList(),
    val service: String = "",
) : Serializable
