/*
 * Ability entry of id, icon, title and description strings, each defaulting empty.
 */
package com.galnelio.createmusic.aiflaws.model

import java.io.Serializable

data class AiFlawsType(
    val id: String = "",
    val icon: String = "",
    val title: String = "",
    val desc: String = "",
) : Serializable
