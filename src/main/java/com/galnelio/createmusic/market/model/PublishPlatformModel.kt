/*
 * Holds one platform entry: its id, title, icon string and whether it has been purchased.
 */
package com.galnelio.createmusic.market.model

data class PublishPlatformModel(val id: String,
                                val title: String,
                                val icon: String,
                                val hasPurchased: Boolean)
