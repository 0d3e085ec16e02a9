/*
 * Serializable wrapper for a processing status code; the companion names two of the codes.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

class SunoProcessStatusModel(
    val status: Int
): Serializable {

    companion object{
        const val STATUS_ERROR = 4
        const val STATUS_COMPLETED = 3
    }
}
