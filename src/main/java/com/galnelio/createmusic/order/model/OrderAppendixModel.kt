/*
 * Holds nullable URLs for an order's appendix files, each defaulting to null, and is Serializable
 * so it can travel inside OrderDetailModel.
 */
package com.galnelio.createmusic.order.model

import java.io.Serializable

data class OrderAppendixModel(
    val licenseeUrl: String? = null,
    val copyrightFileUrl: String? = null,
    val musicScoreFileUrl: String? = null,
    val mp3Url: String? = null,
    val wavUrl: String? = null,
    val FGUrl: String? = null,
    val resourceUrl: String? = null,
    val mp4Url: String? = null
) : Serializable
