/*
 * Gson fills aiCounts from the JSON key AITimes; instances are Serializable.
 */
package com.galnelio.createmusic.createcenter.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class InvitationAwardModel(@SerializedName("AITimes") val aiCounts: Int) : Serializable{
}
