package com.galnelio.createmusic.record.model

import java.io.Serializable

/**
 * Tune-fix (修音) product offered for an accompaniment: its id for the order, texts and price.
 */
class TuneFixProductModel(
    val id: String = "",
    val title: String = "",
    val subTitle: String = "",
    val info1: String = "",
    val info2: String = "",
    val price: String = ""
) : Serializable
