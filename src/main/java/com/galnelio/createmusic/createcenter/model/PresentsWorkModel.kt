/*
 * Pairs a WorkModel with a receiver and message; defaults allow no-argument construction, and it
 * is Serializable.
 */
package com.galnelio.createmusic.createcenter.model

import com.galnelio.createmusic.common.model.WorkModel
import java.io.Serializable

data class PresentsWorkModel(
    val id: String = "",
    val receiver: String = "",
    val message: String = "",
    val work: WorkModel = WorkModel()
) : Serializable
