/*
 * Describes a music score order through its user, purchased product, cost, order type, status,
 * creation time and appendix. The optional aiMusic, read from the "sunoWork" JSON key, and work
 * both default to null, so an order may carry either one, both or neither.
 */
package com.galnelio.createmusic.createcenter.model

import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.personal.model.AppendixModel
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MusicScoreOrderInfo(
    val id: String,
    val productId: String,
    val user: UserModel,
    val product: MusicScoreProductModel,
    val cost: Int,
    val orderType: String,
    val showStatus: Int,
    val createTime: String,
    val appendix: AppendixModel,
    @SerializedName("sunoWork") val aiMusic: AiMusicModel? = null,
    val work: WorkModel? = null
) : Serializable
