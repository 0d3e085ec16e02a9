/*
 * Holds one digital MV order: the bought product, the related work, creation time, cost, display
 * status and appendix.
 */
package com.galnelio.createmusic.createcenter.model

import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.personal.model.AppendixModel
import java.io.Serializable

class DigitalMVOrderInfo(
    val id: String,
    val product: DigitalMvProductModel,
    val work: WorkModel,
    val createTime: String,
    val cost: Int,
    val showStatus: Int,
    val appendix: AppendixModel
) : Serializable
