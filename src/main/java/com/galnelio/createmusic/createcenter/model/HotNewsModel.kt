/*
 * Holds one hot news item, with its cover, description, popularity counts and topic id, as an
 * immutable Serializable value whose fields default to empty or zero.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

data class HotNewsModel(val id: String = "",
                        val title: String = "",
                        val description: String = "",
                        val cover: String = "",
                        val header: String = "",
                        val hotValue: Long = 0,
                        val userCount: Int = 0 ,
                        val workCount: Int = 0,
                        val topicId: String = "") : Serializable
