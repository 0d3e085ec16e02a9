/*
 * Serializable product record: title, showcase link, integer price, scenario and after-sale text.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

class NfcProductModel(
    val id: String,
    val title: String,
    val showCaseUrl: String,
    val price: Int,
    val scenario: String,
    val afterSale: String,
) : Serializable
