/*
 * Pairs a rule string with its detail string; the Gson keys equal the property names.
 */
package com.galnelio.createmusic.createcenter.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TextTaskCenterModel(
    @SerializedName("taskCenterRule")
    val taskCenterRule: String,
    @SerializedName("taskCenterRuleDetail")
    val taskCenterRuleDetail: String
): Serializable
