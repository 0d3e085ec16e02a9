package com.galnelio.createmusic.work.model

import java.io.Serializable

/**
 * 功能:投稿
 */

class ContributeModel(
    val description: String,
    val totalTimes: Int,
    var remindTimes: Int,
) : Serializable {
}
