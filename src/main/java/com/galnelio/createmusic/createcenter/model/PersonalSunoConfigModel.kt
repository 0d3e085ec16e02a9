/*
 * Serializable config whose Gson annotations map the JSON key "showCase" onto workInfoList, while
 * the other three string fields keep their JSON names.
 */
package com.galnelio.createmusic.createcenter.model

import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PersonalSunoConfigModel(
    @SerializedName(value = "showCase")
    val workInfoList: MutableList<WorkInfo2Model>,
    @SerializedName(value = "middleInfo")
    val middleInfo: String,
    @SerializedName(value = "rule")
    val rule: String,
    @SerializedName(value = "desc")
    val desc: String,
) : Serializable
