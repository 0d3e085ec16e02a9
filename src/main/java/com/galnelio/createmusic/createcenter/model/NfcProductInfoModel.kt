/*
 * Serializable record wrapping a product with an id, creation time and show status.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

class NfcProductInfoModel(
    val id: String,
    val product: NfcProductModel,
    val createTime: String,
    val showStatus: Int
) : Serializable
