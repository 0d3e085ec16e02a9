/*
 * Holds one accompaniment order that Java serialization can carry. Product, work and aiMusic may
 * be absent and default to null.
 */
package com.galnelio.createmusic.personal.model

import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.createcenter.model.AiMusicAccompanyProductModel
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson reads aiMusic from the JSON key sunoWork, so the property can be renamed without changing
 * the payload mapping.
 */
class SunoAccompanyOrderInfoModel(
    val id: String,
    val user: UserModel,
    val product: AiMusicAccompanyProductModel? = null,
    val cost: Int,
    val work: WorkModel? = null,
    @SerializedName("sunoWork")
    val aiMusic: AiMusicModel? = null,
    val createTime: String,
    val showStatus: Int,
    val appendix: AppendixModel
): Serializable
