/*
 * Serializable holder of a WorkModel and a PlatformModel list, both nullable and null by default.
 */
package com.galnelio.createmusic.market.model

import com.galnelio.createmusic.common.model.WorkModel
import java.io.Serializable

class PublishWorkModel(
    val work: WorkModel? = null,
    val platforms: List<PlatformModel>? = null
) : Serializable
