/*
 * Serializable record of a singer from the server; status is the only mutable field and holds one
 * of the companion's codes.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

class ServerSunoSingerModel(
    val id: String,
    val title: String,
    val headPhoto: String,
    val url: String,
    val startTime: Long,
    val endTime: Long,
    var status: Int
): Serializable {

    companion object{
        /**
         * Only the generating code is negative.
         */
        const val STATUS_GENERATING = -1
        const val STATUS_FINISH = 0
        const val STATUS_DELETE = 1
        const val STATUS_FAIL = 2
        const val STATUS_EXPIRED = 3

    }
}
